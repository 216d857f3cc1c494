/*
 * Holds one shared ClickableSpan that draws its text in the paint's link colour without an
 * underline; its click handler does nothing.
 */
package com.template.base.module.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ClickableSpanUtils {

    public static ClickableSpan serviceClickSpan = new ClickableSpan() {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {


        }
    };
}
