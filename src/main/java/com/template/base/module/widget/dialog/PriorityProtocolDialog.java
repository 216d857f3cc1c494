/*
 * Shows the first step of a non-cancelable consent flow for the privacy policy and user agreement.
 * Confirm dismisses it and passes the click to the caller's listener. Cancel opens UnAgreeDialog
 * with the same listener; that dialog's cancel opens UnAgreeAgainDialog, whose cancel finishes the
 * activity. The body text gets two tappable links that open each document in an in-app web page.
 */
package com.template.base.module.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.template.base.module.R;
import com.template.base.module.utils.FindUtil;

/**
 * 协议提示
 */
public class PriorityProtocolDialog extends Dialog {

    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvContent;

    public PriorityProtocolDialog(Activity context, View.OnClickListener listener) {
        super(context, R.style.LoadingDialog);
        setContentView(R.layout.dialog_priority);
        // With both cancel flags off, neither the back key nor an outside touch closes the dialog,
        // so only the two buttons leave this step.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvContent = findViewById(R.id.tv_content);
        // initView reads tvContent's layout text, so it must run after the views are looked up.
        initView(context);
        tvConfirm.setOnClickListener(view -> {
            dismiss();
            if (null!=listener){
                listener.onClick(view);
            }
        });
        tvCancel.setOnClickListener(view -> {
            dismiss();
            new UnAgreeDialog(context,listener).show();
        });
    }
    public void initView(Activity context) {
        // findSearchTwice is given the link colour, the body text, two marker strings and a span
        // for each; the SpannableString it returns replaces the text below.
        SpannableString content = FindUtil.findSearchTwice(context.getResources().getColor(R.color.blue_757aff),
                tvContent.getText().toString(), "《隐私政策》", "《用户协议》", new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        ARouter.getInstance().build("/webpage/agentbrowser").withString("KEY_URL", "https://docs.example/html/app/privacy-policy.html")
                                .withString("KEY_TITLE", "《隐私政策》").navigation(context);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ds.linkColor);    //设置文字颜色
                        ds.setUnderlineText(false);   //设置下划线,false为不显示，true则显示
                    }

                }, new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        ARouter.getInstance().build("/webpage/agentbrowser").withString("KEY_URL", "https://docs.example/html/app/user-agreement.html")
                                .withString("KEY_TITLE", "《用户协议》").navigation(context);

                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ds.linkColor);    //设置文字颜色
                        ds.setUnderlineText(false);   //设置下划线,false为不显示，true则显示
                    }

                });
        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the links
        // draw but do not respond.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(content);
    }
}
