/*
 * Bottom sheet offering two actions, adding to the black list and reporting, plus a cancel button.
 * The two actions are reported to an OnOperationListener set after construction, and cancel only
 * dismisses.
 */
package com.template.base.module.widget.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.template.base.module.R;

public class BlackListBottomDialog extends BottomSheetDialog {
    private LinearLayout llBlackList;
    private LinearLayout llReport;
    /**
     * Read at click time, so it can be set or replaced at any point before the tap.
     */
    private OnOperationListener onOperationListener;
    private TextView tvCancel;

    public interface OnOperationListener {
        void onAddBlackList();

        void onReport();
    }

    public void setOnOperationListener(OnOperationListener onOperationListener) {
        this.onOperationListener = onOperationListener;
    }

    public BlackListBottomDialog(Context context) {
        super(context, R.style.BottomSheetDialogStyle);
        setContentView(R.layout.dialog_black_list_bottom);
        this.llReport = findViewById(R.id.ll_report);
        this.llBlackList = findViewById(R.id.ll_black_list);
        this.tvCancel = findViewById(R.id.tv_cancel);
        this.tvCancel.setOnClickListener(view -> dismiss());
        // Neither action dismisses the sheet, so the listener decides whether to close it. With no
        // listener set, taps on either row do nothing.
        this.llBlackList.setOnClickListener(view -> {
            if (this.onOperationListener != null) {
                this.onOperationListener.onAddBlackList();
            }
        });
        this.llReport.setOnClickListener(view -> {
            if (this.onOperationListener != null) {
                this.onOperationListener.onReport();
            }
        });
    }
}
