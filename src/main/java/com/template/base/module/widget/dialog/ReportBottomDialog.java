/*
 * Presents report reasons as a radio group in a bottom sheet and records the checked one in the
 * public reasonType. The caller attaches its own submit handler and reads reasonType when that
 * handler fires.
 */
package com.template.base.module.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.template.base.module.R;

/**
 * 举报类型选择弹窗
 */
public class ReportBottomDialog extends BottomSheetDialog {

    private RadioGroup radioGroup;
    private TextView tvCommit;
    /**
     * 0 until a reason is checked, then 1 to 6, matching rb_1 to rb_6.
     */
    public int reasonType;
    private TextView tvCancel;

    public ReportBottomDialog(Context context) {
        super(context, R.style.BottomSheetDialogStyle);
        setContentView(R.layout.report_bottom_dialog);
        radioGroup = findViewById(R.id.rg_group);
        tvCommit = findViewById(R.id.tv_submit);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(view -> dismiss());
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id outside rb_1 to rb_6, such as the -1 sent when the group is cleared,
                // leaves reasonType unchanged; for example, checking rb_3 sets it to 3.
                if (checkedId == R.id.rb_1) {
                    reasonType = 1;
                } else if (checkedId == R.id.rb_2) {
                    reasonType = 2;
                } else if (checkedId == R.id.rb_3) {
                    reasonType = 3;
                } else if (checkedId == R.id.rb_4) {
                    reasonType = 4;
                } else if (checkedId == R.id.rb_5) {
                    reasonType = 5;
                } else if (checkedId == R.id.rb_6) {
                    reasonType = 6;
                }
            }
        });
    }

    /**
     * The sheet does not dismiss on submit, so the given listener has to close it if needed.
     */
    public void setCommitListener(View.OnClickListener listener) {
        tvCommit.setOnClickListener(listener);
    }


}
