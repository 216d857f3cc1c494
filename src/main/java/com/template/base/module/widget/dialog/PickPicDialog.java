/*
 * Offers a bottom sheet to pick a photo from the album, take one with the camera, or optionally
 * pick a video. Each choice dismisses the sheet and then calls the OnHeadSelectedListener, while
 * cancel only dismisses.
 */
package com.template.base.module.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.template.base.module.R;

public class PickPicDialog extends BottomSheetDialog {

    private TextView tvAlbum;
    private TextView tvCamera;
    private TextView tvCancel;
    private TextView tvVedio;

    public PickPicDialog(Context context, boolean showVideo, OnHeadSelectedListener listener) {
        super(context, R.style.BottomSheetDialogStyle);
        setContentView(R.layout.pick_pic_dialog);
        tvAlbum = findViewById(R.id.tv_album);
        tvCamera = findViewById(R.id.tv_camera);
        tvCancel = findViewById(R.id.tv_cancel);
        // showVideo toggles the divider line here and the video entry further down.
        if (showVideo) {
            findViewById(R.id.line).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.line).setVisibility(View.GONE);
        }
        tvCancel.setOnClickListener(view -> dismiss());
        // A null listener is allowed; the entry then only dismisses the sheet.
        tvAlbum.setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.onPickPhoto();
            }
        });

        tvCamera.setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.onPickCamera();
            }
        });

        tvVedio = findViewById(R.id.tv_vedio);
        // When showVideo is false the video entry keeps its layout visibility and gets no click
        // listener, so onPickVedio is reached only when showVideo is true.
        if (showVideo) {
            tvVedio.setVisibility(View.VISIBLE);
            tvVedio.setOnClickListener(view -> {
                dismiss();
                if (listener != null) {
                    listener.onPickVedio();
                }
            });
        }

    }

    public interface OnHeadSelectedListener {
        void onPickPhoto();

        void onPickCamera();

        void onPickVedio();

    }

}
