/*
 * Bottom sheet of actions on one SquareBean.ListBean item: like or unlike, copy, and report. One
 * sheet holds two panels, the action panel llMore and the report panel llReportPart, shown one at
 * a time. Report switches to the reason panel, where a radio group maps the checked button to a
 * reason from 1 to 6 and submit sends the bean and reason to click3. showDialog is the way to open
 * it, since it stores the bean, returns to the action panel and clears any earlier reason.
 */
package com.template.base.module.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.flyco.roundview.RoundLinearLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.template.base.module.R;
import com.template.base.module.model.bean.SquareBean;
import com.template.lib.common.utils.ToastUtils;

public class CommunityDialog extends BottomSheetDialog {
    private SquareBean.ListBean bean;
    private ImageView imgLike;
    private LinearLayout llCopy;
    private RoundLinearLayout llMore;
    private LinearLayout llLike;
    private LinearLayout llReport;
    private RoundLinearLayout llReportPart;
    /**
     * -1 means no reason is chosen; while it holds this value, submit shows a toast and the sheet
     * stays open.
     */
    private int reason = -1;
    private RadioGroup rgReason;
    private TextView tvCancel;
    private TextView tvLike;
    private TextView tvReportSubmit;

    public interface DialogClick {
        void onClick(SquareBean.ListBean bean);
    }

    public interface DialogClick2 {
        void onClick(SquareBean.ListBean bean, int reason);
    }

    /**
     * click handles like and click2 handles copy, and both are of type DialogClick; click3
     * receives the report. Any of them may be null, and then that action only dismisses the sheet.
     */
    public CommunityDialog(Context context, DialogClick click, DialogClick click2, DialogClick2 click3) {
        super(context, R.style.BottomSheetDialogStyle);
        setContentView(R.layout.dialog_community_more);
        this.llLike = findViewById(R.id.ll_like);
        this.llReport = findViewById(R.id.ll_report);
        this.llCopy = findViewById(R.id.ll_copy);
        this.imgLike = findViewById(R.id.img_like);
        this.tvLike = findViewById(R.id.tv_like);
        this.tvCancel = findViewById(R.id.tv_cancel);
        this.llMore = findViewById(R.id.layout_more);
        this.llReportPart = findViewById(R.id.layout_report);
        this.tvReportSubmit = findViewById(R.id.report_submit);
        this.rgReason = findViewById(R.id.reason_gorup);
        this.llLike.setOnClickListener(view -> {
            if (click != null) {
                click.onClick(this.bean);
            }
            dismiss();
        });
        // Only swaps panels; nothing is sent until submit.
        this.llReport.setOnClickListener(view -> {
            this.llMore.setVisibility(View.GONE);
            this.llReportPart.setVisibility(View.VISIBLE);
        });
        this.llCopy.setOnClickListener(view -> {
            if (click2 != null) {
                click2.onClick(this.bean);
            }
            dismiss();
        });
        // Cancel works on two levels. On the action panel it closes the sheet, and on the report
        // panel it goes back to the action panel and drops the chosen reason.
        this.tvCancel.setOnClickListener(view -> {
            if (this.llMore.getVisibility() == View.VISIBLE) {
                dismiss();
                return;
            }
            this.llMore.setVisibility(View.VISIBLE);
            this.llReportPart.setVisibility(View.GONE);
            this.reason = -1;
            // reason is reset first because clearCheck reports -1 to the radio listener. That
            // leaves reason untouched but recolours submit, and the next line undoes the colour
            // change.
            this.rgReason.clearCheck();
            this.tvReportSubmit.setTextColor(getContext().getResources().getColor(R.color.color_222222));
        });


        this.tvReportSubmit.setOnClickListener(view -> {
            if (this.reason == -1) {
                ToastUtils.showToast(getContext().getString(R.string.please_choose_reason));
            } else {
                if (click3 != null) {
                    click3.onClick(this.bean, this.reason);
                }
                dismiss();
            }
        });

        this.rgReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every change recolours submit. For example, checking btn2 sets reason to 2, and
                // the -1 from clearCheck matches no button.
                CommunityDialog.this.tvReportSubmit.setTextColor(CommunityDialog.this.getContext().getResources().getColor(R.color.color_757aff));
                if (checkedId == R.id.btn1) {
                    CommunityDialog.this.reason = 1;
                } else if (checkedId == R.id.btn2) {
                    CommunityDialog.this.reason = 2;
                } else if (checkedId == R.id.btn3) {
                    CommunityDialog.this.reason = 3;
                } else if (checkedId == R.id.btn4) {
                    CommunityDialog.this.reason = 4;
                } else if (checkedId == R.id.btn5) {
                    CommunityDialog.this.reason = 5;
                } else if (checkedId == R.id.btn6) {
                    CommunityDialog.this.reason = 6;
                }
            }
        });
    }

    public void showDialog(SquareBean.ListBean bean) {
        this.bean = bean;
        this.llMore.setVisibility(View.VISIBLE);
        this.llReportPart.setVisibility(View.GONE);
        // bean must not be null here, because its like flag is read straight away.
        setLike(bean.getIsMeLikeAuthor());
        this.reason = -1;
        this.rgReason.clearCheck();
        this.tvReportSubmit.setTextColor(getContext().getResources().getColor(R.color.color_222222));
        show();
    }

    /**
     * 1 means already liked, so the row offers the cancel-like text with the liked icon; any other
     * value shows the like text with the plain icon.
     */
    public void setLike(int like) {
        this.tvLike.setText(getContext().getString(like == 1 ? R.string.cancel_like : R.string.like));
        this.imgLike.setImageResource(like == 1 ? R.mipmap.icon_community_liked : R.mipmap.icon_community_like);
    }
}
