/*
 * Shows a bottom sheet with a single report entry that dismisses the sheet and then, if a listener
 * was given, calls onReport.
 */
package com.template.base.module.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.template.base.module.R;

public class ReportDialog extends BottomSheetDialog {

    private TextView tvReport;

    public ReportDialog(Context context, OnReportSelectedListener listener) {
        super(context, R.style.BottomSheetDialogStyle);
        setContentView(R.layout.report_dialog);
        tvReport = findViewById(R.id.tv_report);
        // Dismissal comes before the callback, so onReport runs after the sheet has been told to
        // close.
        tvReport.setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.onReport();
            }
        });
    }

    public interface OnReportSelectedListener {
        void onReport();
    }
}
