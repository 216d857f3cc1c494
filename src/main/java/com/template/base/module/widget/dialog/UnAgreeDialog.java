/*
 * Shows the second step of the consent flow, opened when PriorityProtocolDialog is refused.
 * Confirm dismisses it and forwards the click to the same listener. Cancel dismisses it and opens
 * UnAgreeAgainDialog with that listener, so accepting at the later step still reaches the caller.
 * The body text gets one tappable privacy-policy link.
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
 * 拒絕协议提示
 */
public class UnAgreeDialog extends Dialog {

    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvContent;

    public UnAgreeDialog(Activity context, View.OnClickListener listener) {
        super(context, R.style.LoadingDialog);
        setContentView(R.layout.dialog_unagree);
        // Neither the back key nor an outside touch closes it, leaving only the two buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvContent = findViewById(R.id.tv_content);
        // Must run after tvContent is found, since the link is built from its layout text.
        initView(context);
        tvConfirm.setOnClickListener(view -> {
            dismiss();
            if (null!=listener){
                listener.onClick(view);
            }
        });
        tvCancel.setOnClickListener(view -> {
            dismiss();
            // This dialog is dismissed before the next one is shown, so the two are not stacked.
            new UnAgreeAgainDialog(context,listener).show();
        });
    }

    public void initView(Activity context) {
        SpannableString content = FindUtil.findSearch(context.getResources().getColor(R.color.blue_757aff),
                tvContent.getText().toString(), "《隐私政策》", new ClickableSpan() {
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

                });
        // Lets taps on the span reach its onClick, which opens the privacy page through ARouter.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(content);
    }
}
