/*
 * Modal dialog with cancel and confirm buttons; each button closes the dialog and then calls the
 * matching optional listener set by the caller.
 */
package com.template.base.module.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.template.base.module.R;

public class IdentifyFailedDialog extends Dialog {
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;
    private TextView tvCancel;
    private TextView tvConfirm;

    public IdentifyFailedDialog(Context context) {
        super(context, R.style.LoadingDialog);
        setContentView(R.layout.dialog_id_failed);
        this.tvCancel = findViewById(R.id.tv_cancel);
        this.tvConfirm = findViewById(R.id.tv_confirm);
        this.tvCancel.setOnClickListener(view -> {
            // Dismisses before calling the listener, so the listener runs while the dialog is
            // already closing and can open another dialog or screen. With no listener set, the
            // button only closes the dialog.
            dismiss();
            if (this.cancelListener != null) {
                this.cancelListener.onClick(view);
            }
        });
        this.tvConfirm.setOnClickListener(view -> {
            dismiss();
            if (this.confirmListener != null) {
                this.confirmListener.onClick(view);
            }
        });
    }

    /**
     * Read at click time, so it can be set after construction or replaced later.
     */
    public void setOnCancelClickListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setOnConfirmClickListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
