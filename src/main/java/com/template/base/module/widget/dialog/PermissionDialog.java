/*
 * Shows a centered, wrap-content permission prompt whose buttons report to a caller-set
 * SureOrCancelListener: the open button calls sure, and both close controls call cancel. The
 * dialog does not close itself on those taps, on outside touches or on the back key, so the
 * listener has to dismiss it. Layout and listeners are set up in onCreate, which runs on the first
 * show.
 */
package com.template.base.module.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.template.base.module.R;
import com.template.lib.common.utils.AppUtils;

/**
 * 权限弹窗
 */
public class PermissionDialog extends Dialog {

    public Context context;

    private SureOrCancelListener mSureOrCancelListener;

    /**
     * May be set before or after show, since each click reads the field when it happens; a null
     * listener makes the buttons do nothing.
     */
    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.mSureOrCancelListener = listener;
    }

    public PermissionDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission);
        // Any exception in the window setup is printed and swallowed, so the steps after it,
        // initView included, are skipped.
        try {
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setBackgroundDrawableResource(R.color.transparent);
            params.width = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {

    }

    private void initView() {
        TextView tv_click_open = findViewById(R.id.tv_click_open);
        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tv_click_close = findViewById(R.id.tv_click_close);
        RelativeLayout rl_phone_state = findViewById(R.id.rl_phone_state);
        //渠道控制部分权限
        if (AppUtils.isSpecialChannel()) {
            // For special channels the phone-state row is removed from the layout (GONE), not just
            // hidden.
            rl_phone_state.setVisibility(View.GONE);
        }

        tv_click_open.setOnClickListener(v->{
            if (mSureOrCancelListener != null) {
                mSureOrCancelListener.sure();
            }
        });
        iv_close.setOnClickListener(v->{
            if (mSureOrCancelListener != null) {
                mSureOrCancelListener.cancel();
            }
        });
        tv_click_close.setOnClickListener(v->{
            if (mSureOrCancelListener != null) {
                mSureOrCancelListener.cancel();
            }
        });
    }


    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }
}
