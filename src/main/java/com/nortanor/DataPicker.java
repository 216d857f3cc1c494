/*
 * Each of the two entry points builds a wheel view, either a NumberPicker over a list of strings
 * or a spinner-mode DatePicker. It then passes that wheel, with a confirm action, to the shared
 * show method. show puts the wheel under a three-part title bar styled by PickOption and places it
 * in a full-width Dialog at the bottom of the screen. The confirm action runs only when the right
 * title is tapped, and it reads the picked value from the wheel at that moment.
 */
package com.nortanor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Bottom dialogs that pick one item of a list, or a date, on wheels.
 */
public class DataPicker {

    public interface OnDatePickListener {
        void onDatePicked(Date date);
    }

    /**
     * Picks one of data, starting at defaultValue (the first item when it is not in the list).
     */
    public static void pickData(Context context, String defaultValue, List<String> data, PickOption option,
                                OnDataPickListener<String> listener) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDisplayedValues(data.toArray(new String[0]));
        wheel.setMinValue(0);
        wheel.setMaxValue(data.size() - 1);
        // indexOf gives -1 for a value not in the list, and max turns that into the first index;
        // for data [a, b, c] with default "b", the wheel starts at 1.
        wheel.setValue(Math.max(0, data.indexOf(defaultValue)));
        // Without wrapping, the wheel stops at the first and last items instead of cycling round.
        wheel.setWrapSelectorWheel(false);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus and
        // opening the keyboard.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The listener gets the index, its string and an empty extra text.
        show(context, option, wheel, () -> listener.onDataPicked(wheel.getValue(), data.get(wheel.getValue()), ""));
    }

    /**
     * Picks a day (year, month, day wheels), starting at date; type 1 is the only kind, a date.
     */
    public static void pickDate(Context context, Date date, int type, PickOption option, OnDatePickListener listener) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        DatePicker wheels = new DatePicker(context);
        wheels.setCalendarViewShown(false);
        wheels.setSpinnersShown(true);
        // Calendar.MONTH and the DatePicker month are both zero-based, so the month passes through
        // unchanged.
        wheels.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        show(context, option, wheels, () -> {
            Calendar picked = Calendar.getInstance();
            // clear zeroes every field first, so the result is midnight of the picked day in the
            // default time zone, with no time of day carried over.
            picked.clear();
            picked.set(wheels.getYear(), wheels.getMonth(), wheels.getDayOfMonth());
            listener.onDatePicked(picked.getTime());
        });
    }

    private static void show(Context context, PickOption option, View wheel, Runnable onConfirm) {
        Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout title = new LinearLayout(context);
        title.setGravity(Gravity.CENTER_VERTICAL);
        if (option.titleBackgroundRes != 0) title.setBackgroundResource(option.titleBackgroundRes);
        TextView left = titleText(context, option.leftTitleText, option.leftTitleColor);
        TextView middle = titleText(context, option.middleTitleText, option.middleTitleColor);
        TextView right = titleText(context, option.rightTitleText, option.rightTitleColor);
        title.addView(left);
        // Weight 1 lets the middle title fill the row between the two side texts, which pushes
        // them to the edges.
        title.addView(middle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        title.addView(right);
        // The title bar's height is option.titleHeight, in pixels.
        root.addView(title, ViewGroup.LayoutParams.MATCH_PARENT, option.titleHeight);

        View line = new View(context);
        line.setBackgroundColor(option.itemLineColor);
        // A divider 1 px high, in the option's line colour.
        root.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        FrameLayout wheelBox = new FrameLayout(context);
        wheelBox.addView(wheel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(wheelBox);

        // Cancel only dismisses the dialog; closing it with the back key likewise never calls
        // onConfirm.
        left.setOnClickListener(v -> dialog.dismiss());
        right.setOnClickListener(v -> {
            dialog.dismiss();
            onConfirm.run();
        });
        // The no-title feature has to be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // Bottom gravity, full width and wrapped height make the dialog a sheet at the foot of the
        // screen.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private static TextView titleText(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        // The single-argument setTextSize takes sp, so the text is 16 sp.
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        // 16 dp of side padding in pixels; at density 3 that is 48 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        return view;
    }
}
