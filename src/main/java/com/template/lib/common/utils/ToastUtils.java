/*
 * Shows centered toasts with a custom layout. The overloads that take no Context use the
 * Application stored by init, so init must run first. Most routes end in a private method that
 * inflates base_toast_view, pads its toast_text view and shows it; showToastCurrent does the same
 * with a layout the caller supplies.
 */
package com.template.lib.common.utils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.template.lib.common.R;

public class ToastUtils {

    /**
     * Set by init and used by every overload that takes no Context.
     */
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static void showToast(String content) {
        showToast(sApplication, content, Toast.LENGTH_SHORT);
    }

    public static void showToast(@StringRes int id) {
        // Needs init to have run, since the string is read from sApplication.
        String content = sApplication.getString(id);
        showToast(content);
    }

    public static void showLong(String content) {
        showToast(sApplication, content, Toast.LENGTH_LONG);
    }

    public static void showLong(@StringRes int id) {
        String content = sApplication.getResources().getString(id);
        showLong(content);
    }

    private static void showToast(Context context, String content) {
        showToast(context, content, Toast.LENGTH_SHORT);

    }

    private static void showToast(Context context, String content, int len) {
        try {
            // Empty or null text shows nothing; any failure while building or showing the toast is
            // printed and not rethrown.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // The empty text given to makeText is never seen, because setView replaces the default
            // view with the inflated layout.
            Toast toast = Toast.makeText(context, "", len);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.base_toast_view, null);
            TextView textView = v.findViewById(R.id.toast_text);
            // The dp_10 dimension is read in pixels, truncated to int, and applied to all four
            // sides.
            int padding = (int)context.getResources().getDimension(R.dimen.dp_10);
            textView.setPadding(padding, padding, padding, padding);
            textView.setText(content);
            toast.setView(v);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void showToastCurrent(Context context, String content,  int layoutId, int timeLong) {
        try {
            if (TextUtils.isEmpty(content)) {
                return;
            }
            Toast toast = Toast.makeText(context, "", timeLong);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The given layout needs a view with id toast_text; without it setPadding throws, the
            // exception is printed, and no toast shows.
            View v = inflater.inflate(layoutId, null);
            if(v==null) v = inflater.inflate(R.layout.base_toast_view, null);
            TextView textView = v.findViewById(R.id.toast_text);
            // Padding here comes from base_dp_14, not dp_10 as in the private showToast.
            int padding = (int)context.getResources().getDimension(R.dimen.base_dp_14);
            textView.setPadding(padding, padding, padding, padding);
            textView.setText(content);
            toast.setView(v);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToast(Context context, @StringRes int id, int timeLong) {
        String content = context.getResources().getString(id);
        // Uses the caller's Context and duration, so this overload does not depend on init.
        showToast(context,content,timeLong);
    }
}
