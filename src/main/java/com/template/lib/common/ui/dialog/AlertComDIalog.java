/*
 * Confirm/cancel dialog built from a fixed layout. The constructor looks up the four text views,
 * so every setter can be called right after construction. By default cancel only dismisses the
 * dialog, and confirm has no click handler until one is set.
 */
package com.template.lib.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.template.lib.common.R;

public class AlertComDIalog extends Dialog {

    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvTitle;
    private TextView tvContent;

    public AlertComDIalog(Context context) {
        super(context, R.style.LoadingDialog);
        setContentView(R.layout.base_alert_com_view);
        tvTitle=findViewById(R.id.title);
        tvContent=findViewById(R.id.content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);

        // This default is replaced, not wrapped, by setOnCancelClickListener. A custom handler
        // must call dismiss itself if the dialog should close.
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
    }


    public void setConfirmTitle(String title) {
        tvConfirm.setText(title);
    }

    public void setCancelTitle(String title) {
        tvCancel.setText(title);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
    /**
     * Null or empty text hides the content view entirely, collapsing its space. Any other text
     * shows it again.
     */
    public void setContent(String title) {
        if(TextUtils.isEmpty(title)){
            tvContent.setVisibility(View.GONE);
        }else{
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(title);
        }

    }

    public void setOnCancelClickListener(View.OnClickListener click) {
        tvCancel.setOnClickListener(click);
    }

    public void setOnConfirmlClickListener(View.OnClickListener click) {
        tvConfirm.setOnClickListener(click);
    }

    public void setCancelTvBg(int resId) {
        tvCancel.setBackgroundResource(resId);
    }

    public void setConfirmTvBg(int resId) {
        tvConfirm.setBackgroundResource(resId);
    }

    /**
     * The int goes straight to setTextColor as a color value.
     */
    public void setCancelTvColor(int resId) {
        tvCancel.setTextColor(resId);
    }

    public void setConfirmTvColor(int resId) {
        tvConfirm.setTextColor(resId);
    }

    public void setTvTitleTypeface(Typeface resId){
        tvTitle.setTypeface(resId);
    }




}
