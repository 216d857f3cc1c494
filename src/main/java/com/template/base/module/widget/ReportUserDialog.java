/*
 * Bottom sheet that lets the user pick one of six report reasons for an id and hands the id and
 * reason to a callback. showDialog stores the id, clears any earlier choice and shows the sheet.
 * The radio group's listener maps the checked button to a reason from 1 to 6, and submit passes
 * the id and reason on only when a reason is set. Cancel and showDialog both reset the reason to
 * -1, clear the group and restore the submit colour.
 */
package com.template.base.module.widget;

import android.content.Context;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.template.base.module.R;
import com.template.lib.common.utils.ToastUtils;

public class ReportUserDialog extends BottomSheetDialog {
    private String id;
    /**
     * -1 means no reason is chosen; while it holds this value, submit shows a toast and the sheet
     * stays open.
     */
    private int reason = -1;
    private RadioGroup rgReason;
    private TextView tvCancel;
    private TextView tvReportSubmit;

    public interface DialogClick {
        void onClick(String id,int reason);
    }

    public ReportUserDialog(Context context, DialogClick listener) {
        super(context, R.style.BottomSheetDialogStyle);
        setContentView(R.layout.dialog_report_user_more);
        this.tvCancel = findViewById(R.id.tv_cancel);

        this.tvReportSubmit = findViewById(R.id.report_submit);
        this.rgReason = findViewById(R.id.reason_gorup);
        // reason is reset before clearCheck. clearCheck reports checkedId -1 to the radio
        // listener, which matches no button and so leaves reason at -1, but it does recolour
        // submit, so the colour is set back on the next line.
        this.tvCancel.setOnClickListener(view -> {
            this.reason = -1;
            this.rgReason.clearCheck();
            this.tvReportSubmit.setTextColor(getContext().getResources().getColor(R.color.color_222222));
            dismiss();
        });
        this.tvReportSubmit.setOnClickListener(view -> {
            if (this.reason == -1) {
                ToastUtils.showToast("请选择原因");
            } else {
                if (listener != null) {
                    // id is whatever showDialog last stored, so it is null if showDialog was never
                    // called.
                    listener.onClick(id, this.reason);
                }
                dismiss();
            }
        });

        this.rgReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every change, including the -1 sent by clearCheck, recolours submit; for
                // example, checking btn4 sets reason to 4.
                ReportUserDialog.this.tvReportSubmit.setTextColor(ReportUserDialog.this.getContext().getResources().getColor(R.color.color_757aff));
                if (checkedId == R.id.btn1) {
                    ReportUserDialog.this.reason = 1;
                } else if (checkedId == R.id.btn2) {
                    ReportUserDialog.this.reason = 2;
                } else if (checkedId == R.id.btn3) {
                    ReportUserDialog.this.reason = 3;
                } else if (checkedId == R.id.btn4) {
                    ReportUserDialog.this.reason = 4;
                } else if (checkedId == R.id.btn5) {
                    ReportUserDialog.this.reason = 5;
                } else if (checkedId == R.id.btn6) {
                    ReportUserDialog.this.reason = 6;
                }
            }
        });
    }

    public void showDialog(String id) {
        this.id = id;
        this.reason = -1;
        this.rgReason.clearCheck();
        this.tvReportSubmit.setTextColor(getContext().getResources().getColor(R.color.color_222222));
        show();
    }
}
