/*
 * Modal dialog with an optional message, a cancel button that only dismisses, and a confirm button
 * whose text, background, colour and click handler the caller sets. The style comes from the
 * common library's R, and the layout and views come from the module's R.
 */
package com.template.base.module.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.template.lib.common.R;

public class AlertContentDialog extends Dialog {
    private TextView tvContent;
    private TextView tvConfirm;
    private TextView tvCancel;

    public AlertContentDialog(Context context) {
        super(context, R.style.LoadingDialog);
        setContentView(com.template.base.module.R.layout.alert_content_view);
        this.tvContent = findViewById(com.template.base.module.R.id.content);
        this.tvConfirm = findViewById(com.template.base.module.R.id.tv_confirm);
        this.tvCancel = findViewById(com.template.base.module.R.id.tv_cancel);
        this.tvCancel.setOnClickListener(v -> dismiss());
    }

    public void setConfirmTitle(String title) {
        this.tvConfirm.setText(title);
    }

    /**
     * Null or empty content hides the message view; any other text shows it again.
     */
    public void setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            this.tvContent.setVisibility(View.GONE);
            return;
        }
        this.tvContent.setVisibility(View.VISIBLE);
        this.tvContent.setText(content);
    }

    /**
     * The dialog does not dismiss itself on confirm, so the listener given here must call dismiss
     * if the dialog should close.
     */
    public void setOnConfirmlClickListener(View.OnClickListener listener) {
        this.tvConfirm.setOnClickListener(listener);
    }

    public void setConfirmTvBg(int bg) {
        this.tvConfirm.setBackgroundResource(bg);
    }

    /**
     * Takes a colour value, not a colour resource id.
     */
    public void setConfirmTvColor(int color) {
        this.tvConfirm.setTextColor(color);
    }
}
