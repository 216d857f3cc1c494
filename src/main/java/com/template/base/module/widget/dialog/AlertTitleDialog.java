/*
 * Modal dialog with an optional message and a single confirm button that the caller labels, styles
 * and wires up.
 */
package com.template.base.module.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.template.lib.common.R;

public class AlertTitleDialog extends Dialog {
    private TextView tvContent;
    private TextView tvConfirm;

    public AlertTitleDialog(Context context) {
        super(context, R.style.LoadingDialog);
        setContentView(com.template.base.module.R.layout.alert_title_view);
        this.tvContent = findViewById(com.template.base.module.R.id.content);
        this.tvConfirm = findViewById(com.template.base.module.R.id.tv_confirm);
        // Back presses and outside taps cannot close it, and there is no cancel button. The
        // confirm listener is therefore the only way out and must dismiss the dialog itself.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setConfirmTitle(String title) {
        this.tvConfirm.setText(title);
    }

    /**
     * Null or empty content hides the message view.
     */
    public void setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            this.tvContent.setVisibility(View.GONE);
            return;
        }
        this.tvContent.setVisibility(View.VISIBLE);
        this.tvContent.setText(content);
    }

    public void setOnConfirmlClickListener(View.OnClickListener listener) {
        this.tvConfirm.setOnClickListener(listener);
    }

    /**
     * Takes a drawable resource id; setConfirmTvColor takes a colour value instead.
     */
    public void setConfirmTvBg(int bg) {
        this.tvConfirm.setBackgroundResource(bg);
    }

    public void setConfirmTvColor(int color) {
        this.tvConfirm.setTextColor(color);
    }
}
