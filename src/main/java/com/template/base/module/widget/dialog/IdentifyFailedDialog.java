package com.template.base.module.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.template.base.module.R;

/**
 * Two-button dialog. Each button dismisses first and then calls its optional listener.
 */
public class IdentifyFailedDialog extends Dialog {
    private View.OnClickListener listener1;
    private View.OnClickListener listener2;
    private TextView tvCancel;
    private TextView tvConfirm;

    public IdentifyFailedDialog(Context context) {
        super(context, R.style.LoadingDialog);
        setContentView(R.layout.dialog_id_failed);
        this.tvCancel = (TextView) findViewById(R.id.tv_cancel);
        this.tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        // listener2 is the cancel callback and listener1 the confirm callback.
        this.tvCancel.setOnClickListener(view -> {
            dismiss();
            if (this.listener2 != null) {
                this.listener2.onClick(view);
            }
        });
        this.tvConfirm.setOnClickListener(view -> {
            dismiss();
            if (this.listener1 != null) {
                this.listener1.onClick(view);
            }
        });
    }

    public void setOnCancelClickListener(View.OnClickListener listener2) {
        this.listener2 = listener2;
    }

    public void setOnConfirmClickListener(View.OnClickListener listener1) {
        this.listener1 = listener1;
    }
}
