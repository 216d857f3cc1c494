/*
 * Bottom sheet with a clear-messages row and a cancel button that dismisses it.
 */
package com.template.base.module.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.template.base.module.R;

public class ClearMsgDialog extends BottomSheetDialog {
    private FrameLayout flClearMsg;
    private TextView tvCancel;

    public ClearMsgDialog(Context context) {
        super(context, R.style.BottomSheetDialogStyle);
        setContentView(R.layout.clear_msg_dialog);
        this.tvCancel = findViewById(R.id.tv_cancel);
        this.tvCancel.setOnClickListener(view -> dismiss());
        this.flClearMsg = findViewById(R.id.fl_clear_msg);
    }

    /**
     * Until this is called the row has no click handler. The listener replaces any earlier one,
     * and the sheet stays open unless the listener dismisses it.
     */
    public void setOnClearMsgListener(View.OnClickListener listener) {
        this.flClearMsg.setOnClickListener(listener);
    }
}
