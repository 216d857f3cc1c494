/*
 * Builds a bottom sheet with three entries: cancel only closes it, the top entry is labelled with
 * the caller's text, and a delete entry. Each action entry dismisses the sheet before calling its
 * callback, and either callback may be null.
 */
package com.template.base.module.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.template.base.module.R;

public class MyMomentActionMoreDialog extends BottomSheetDialog {

    public MyMomentActionMoreDialog(Context context, String text,DialogClick topClick,DialogClick deleteClick) {
        super(context, R.style.BottomSheetDialogStyle);
        // Clears the window background so only the layout's own drawing is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.mymoments_actionmore_dialog);
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());

        TextView tvToping = findViewById(R.id.tv_toping);
        tvToping.setText(text);
        tvToping.setOnClickListener(view -> {
            dismiss();
            if (topClick != null) {
                topClick.onClick();
            }
        });

        findViewById(R.id.tv_delete).setOnClickListener(view -> {
            dismiss();
            if (deleteClick!=null){
                deleteClick.onClick();
            }
        });
    }

    public interface DialogClick{
        void onClick();
    }
}
