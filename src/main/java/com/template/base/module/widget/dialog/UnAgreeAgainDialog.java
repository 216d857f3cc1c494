/*
 * Shows the last, non-cancelable step of the consent flow, reached when UnAgreeDialog is refused.
 * Confirm dismisses it and forwards the click to the listener passed down the chain. Cancel
 * dismisses it and finishes the hosting activity. The body text gets one tappable privacy-policy
 * link.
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
 * 再次确认
 */
public class UnAgreeAgainDialog extends Dialog {

    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvContent;

    public UnAgreeAgainDialog(Activity context, View.OnClickListener listener) {
        super(context, R.style.LoadingDialog);
        setContentView(R.layout.dialog_unagree_again);
        // With both cancel flags off, only the two buttons can close this step.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvContent = findViewById(R.id.tv_content);
        initView(context);
        tvConfirm.setOnClickListener(view -> {
            dismiss();
            if (null!=listener){
                listener.onClick(view);
            }
        });
        tvCancel.setOnClickListener(view -> {
            dismiss();
            // Needs context to be an Activity, since refusing here closes the hosting screen.
            context.finish();
        });
    }

    public void initView(Activity context) {
        // findSearch takes one marker and one span, unlike the two-link prompts; the
        // SpannableString it returns replaces the layout text.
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
        // Without LinkMovementMethod the span would draw, but taps would not reach its onClick.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(content);
    }
}
