package com.city.friend.emojipicker.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The input area: the compose row, and below it a panel (an InputView such as the emoji drawer) shown in
 * the soft keyboard's place. One of the two is open at a time.
 */
public class InputAwareLayout extends LinearLayout {
    /** The height of a panel shown before the keyboard was ever measured. */
    private static final int DEFAULT_PANEL_DP = 260;

    public interface OnKeyboardShownListener {
        void onKeyboardShown();
    }

    /** A panel shown in the keyboard's place. */
    public interface InputView {
        void show(int height, boolean immediate);

        void hide(boolean immediate);

        boolean isShowing();
    }

    private final List<OnKeyboardShownListener> shownListeners = new ArrayList<>();
    private InputView current;
    private boolean keyboardOpen;
    private int keyboardHeight;

    public InputAwareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Falls back to 260 dp (780 px at density 3) until an ime inset reports a real height.
        keyboardHeight = (int) (DEFAULT_PANEL_DP * getResources().getDisplayMetrics().density);
        // follows the keyboard the user opens or closes outside these calls
        ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> {
            boolean ime = insets.isVisible(WindowInsetsCompat.Type.ime());
            int height = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
            // A height is kept only when above 0, so a closed keyboard leaves its last height for
            // the panel.
            if (ime && height > 0) {
                keyboardHeight = height;
            }
            // Only the change from closed to open calls keyboardShown, so listeners run once per
            // opening and not on every inset pass.
            if (ime && !keyboardOpen) {
                keyboardShown();
            } else if (!ime) {
                keyboardOpen = false;
            }
            // The insets are returned unconsumed, so the children still receive them.
            return insets;
        });
    }

    public void addOnKeyboardShownListener(OnKeyboardShownListener listener) {
        shownListeners.add(listener);
    }

    /** The panel showing, or null. */
    public InputView getCurrentInput() {
        return current;
    }

    public boolean isInputOpen() {
        return keyboardOpen || (current != null && current.isShowing());
    }

    /** Shows the panel in place of the keyboard. */
    public void show(EditText editText, InputView input) {
        // The panel is told to show at once only when it replaces an open keyboard.
        boolean wasKeyboard = keyboardOpen;
        if (keyboardOpen) {
            hideSoftkey(editText);
        }
        // A different panel is hidden instantly; showing the same panel again does not hide it
        // first.
        if (current != null && current != input) {
            current.hide(true);
        }
        input.show(keyboardHeight, wasKeyboard);
        current = input;
    }

    /** Shows the keyboard in place of the panel. */
    public void showSoftkey(EditText editText) {
        editText.requestFocus();
        imm().showSoftInput(editText, 0);
        // The flag is set now rather than waiting for the insets; the inset listener then sees it
        // open and does not repeat this.
        keyboardShown();
    }

    /** Closes whichever is open. */
    public void hideCurrentInput(EditText editText) {
        if (keyboardOpen) {
            hideSoftkey(editText);
        } else {
            hideAttachedInput(false);
        }
    }

    /** Closes the panel. */
    public void hideAttachedInput(boolean instant) {
        if (current != null) {
            current.hide(instant);
        }
        current = null;
    }

    private void keyboardShown() {
        hideAttachedInput(true);
        keyboardOpen = true;
        // Iterates over a copy, so a listener may add listeners during the call.
        for (OnKeyboardShownListener listener : new ArrayList<>(shownListeners)) {
            listener.onKeyboardShown();
        }
    }

    private void hideSoftkey(EditText editText) {
        imm().hideSoftInputFromWindow(editText.getWindowToken(), 0);
        keyboardOpen = false;
    }

    private InputMethodManager imm() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
