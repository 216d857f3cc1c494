package com.city.friend.emojipicker.components;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The message input.
 */
public class ComposeText extends AppCompatEditText {

    public ComposeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The text without leading and trailing blanks, null when there is none at all. */
    public String getTextTrimmed() {
        Editable text = getText();
        // A text of only blanks gives an empty string; null comes only when there is no Editable.
        return text == null ? null : text.toString().trim();
    }

    /** Puts the emoji at the cursor, in place of a selection. */
    public void insertEmoji(String emoji) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        // With no cursor both ends are -1 and the emoji goes in at 0. A backwards selection, 5 to
        // 2, replaces 2 to 5.
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        text.replace(start, end, emoji);
    }
}
