/*
 * Ties the chat's compose row to an emoji drawer: the toggle asks the Listener to show or hide the
 * drawer, then marks itself selected while the drawer is showing. As the drawer's event listener,
 * it puts picked emoji into the compose text and passes the drawer's key events on to it.
 * setEmojiDrawer must be called before the toggle can show a selected state.
 */
package com.template.module.chat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.city.friend.emojipicker.components.ComposeText;
import com.city.friend.emojipicker.components.emoji.EmojiDrawer;
import com.template.module.chat.R;

/**
 * The compose row of the chat: the emoji toggle and the text input (R.id.embedded_text_editor) it holds.
 * Emoji picked in the drawer go into the input.
 */
public class InputPanel2 extends LinearLayout implements EmojiDrawer.EmojiEventListener {

    public interface Listener {
        void onEmojiToggle();

        void onStickerToggle();
    }

    private Listener listener;
    private EmojiDrawer emojiDrawer;
    private ComposeText composeText;
    private View emojiToggle;

    public InputPanel2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only after inflation ends, so they are looked up here rather than in
        // the constructor.
        composeText = findViewById(R.id.embedded_text_editor);
        emojiToggle = findViewById(R.id.emoji_toggle);
        emojiToggle.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEmojiToggle();
            }
            // The drawer's state is read after the listener has acted, so the toggle shows the
            // state the tap produced; without a drawer it stays unselected.
            emojiToggle.setSelected(emojiDrawer != null && emojiDrawer.isShowing());
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setEmojiDrawer(EmojiDrawer emojiDrawer) {
        this.emojiDrawer = emojiDrawer;
    }

    /** The keyboard took the drawer's place. */
    public void onKeyboardShown() {
        // Unselects the toggle only; it does not hide the drawer itself.
        emojiToggle.setSelected(false);
    }

    @Override
    public void onKeyEvent(KeyEvent keyEvent) {
        // Keys from the drawer are sent to the compose text as if typed, so it handles them like
        // keyboard input.
        composeText.dispatchKeyEvent(keyEvent);
    }

    @Override
    public void onEmojiSelected(String emoji) {
        composeText.insertEmoji(emoji);
    }
}
