/*
 * Shows an invite dialog with a download address and the current user's uid as an invite code.
 * Each has a button that copies the shown text to the clipboard and toasts a confirmation, and
 * tapping outside closes the dialog.
 */
package com.template.base.module.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.template.base.module.R;
import com.template.base.module.utils.ClipboardManagerUtil;
import com.template.lib.common.utils.ToastUtils;
import com.template.lib.net.manager.UserManager;

/**
 * 邀请好友对话框
 */
public class InviteDialog extends Dialog {

    private ImageView ivClose;

    private TextView tvSite;
    private TextView tvCode;
    private String downloadUrl;
    private TextView btnAddressCopy;
    private TextView btnCodeCopy;

    public InviteDialog(Context context,String downloadUrl) {
        // setContentView must run before the findViewById calls below, which return views from
        // this layout.
        super(context, R.style.LoadingDialog);
        setContentView(R.layout.dialog_invite);
        this.downloadUrl=downloadUrl;
        btnAddressCopy = findViewById(R.id.btn_site);
        btnCodeCopy = findViewById(R.id.btn_code);
        tvCode = findViewById(R.id.tv_code);
        tvSite = findViewById(R.id.tv_site);
        tvSite.setText(downloadUrl);
        // A uid of 0 leaves the code view with whatever text the layout gives it, so that text is
        // what the code button copies.
        if (UserManager.INSTANCE.getCurrentUid()!=0){
            tvCode.setText(""+UserManager.INSTANCE.getCurrentUid());
        }
        btnAddressCopy.setOnClickListener(view -> {
            // Copies the view's current text rather than the downloadUrl field, so the clipboard
            // matches what is shown.
            ClipboardManagerUtil.ClipText(context,tvSite.getText().toString());
            ToastUtils.showToast(context.getString(R.string.copy_to_clipborad));
        });

        btnCodeCopy.setOnClickListener(view -> {
            ClipboardManagerUtil.ClipText(context,tvCode.getText().toString());
            ToastUtils.showToast(context.getString(R.string.copy_to_clipborad));
        });
        setCanceledOnTouchOutside(true);
    }
}
