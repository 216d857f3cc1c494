/*
 * A dialog fragment that confirms a delete; cancel only closes it, while confirm closes it and
 * then runs the callback set through setCallBack. The row position is stored in the fragment's
 * arguments by getInstance.
 */
package com.template.module.chat.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.template.module.chat.R;

/**
 * Asks before a conversation is deleted; the call back runs on confirm.
 */
public class ChatDeleteDialog extends AppCompatDialogFragment {

    public interface CallBack {
        void onSure();
    }

    private CallBack callBack;

    /** pos: the row the dialog is for. */
    public static ChatDeleteDialog getInstance(int pos) {
        ChatDeleteDialog dialog = new ChatDeleteDialog();
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        dialog.setArguments(args);
        return dialog;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_chat_delete, container, false);
        // Cancel just closes the dialog and runs no callback.
        view.findViewById(R.id.tv_delete_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_delete_sure).setOnClickListener(v -> {
            // The dialog closes before the callback runs; with no callback set, confirm only
            // closes it.
            dismiss();
            if (callBack != null) {
                callBack.onSure();
            }
        });
        return view;
    }
}
