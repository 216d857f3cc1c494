/*
 * Shows a non-cancelable login consent prompt with tappable privacy-policy and user-agreement
 * links. Confirm dismisses it and forwards the click to the caller's listener. Cancel only
 * dismisses it, with no follow-up dialog and no callback, so the caller is not told about a
 * refusal.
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
 * 登陆协议提示
 */
public class PriorityProtocolLoginDialog extends Dialog {

    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvContent;

    public PriorityProtocolLoginDialog(Activity context, View.OnClickListener listener) {
        super(context, R.style.LoadingDialog);
        setContentView(R.layout.dialog_priority_login);
        // Both cancel flags are off, so the back key and outside touches are ignored and only the
        // two buttons close the prompt.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvContent = findViewById(R.id.tv_content);
        // Must follow the findViewById calls, because initView builds the links from tvContent's
        // current layout text.
        initView(context);
        tvConfirm.setOnClickListener(view -> {
            dismiss();
            if (null!=listener){
                listener.onClick(view);
            }
        });
        // Unlike PriorityProtocolDialog, refusing here just closes the dialog, and the listener is
        // not called.
        tvCancel.setOnClickListener(view -> {
            dismiss();
        });
    }
    public void initView(Activity context) {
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
        // Needed for taps on the spans to reach their onClick; setText then shows the linked text.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(content);
    }
}
