/*
 * Bottom-anchored dialog that shows a city name and reports the user's choice through an optional
 * SelectCityBack: tapping the city confirms true, the no-show button confirms false, and cancel
 * only closes it. getInstance stores the name in the arguments, which initView reads when the view
 * is built.
 */
package com.template.module.community.ui.pop;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.template.module.community.R;

public class SelectCityDialog extends AppCompatDialogFragment {

    private View mRootView;

    /**
     * Builds the dialog with the city under the "city" argument, so it is part of the fragment's
     * arguments rather than a field.
     */
    public static SelectCityDialog getInstance(String cityName) {

        Bundle bundle = new Bundle();
        bundle.putString("city", cityName);
        SelectCityDialog dialog = new SelectCityDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dialog_select_city, container);
        initView();
        return mRootView;
    }


    private void initView() {
        // Needs the arguments set by getInstance; a dialog made another way would have none here.
        String city = getArguments().getString("city");
        TextView tvCity = mRootView.findViewById(R.id.tvCity);
        tvCity.setText(city);
        mRootView.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mRootView.findViewById(R.id.tvNoshow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mBack is null unless setCallBack was called on this instance; then the tap only
                // dismisses.
                if (mBack != null) {
                    mBack.confirm(false);
                }
                dismiss();
            }
        });
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBack != null) {
                    mBack.confirm(true);
                }
                dismiss();
            }
        });
    }


    @Override
    @SuppressWarnings("ConstantConditions")
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // A ColorDrawable made with no argument has color 0, which is fully transparent, so the
        // window's own background is removed.
        window.setBackgroundDrawable(new ColorDrawable());
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * Receives the choice; confirm(true) means the shown city was picked, confirm(false) means the
     * no-show button was tapped.
     */
    private SelectCityBack mBack;

    public interface SelectCityBack {
        void confirm(boolean flag);
    }

    public void setCallBack(SelectCityBack callBack) {
        this.mBack = callBack;
    }
}
