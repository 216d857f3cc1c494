/*
 * Compound title bar that inflates its own layout into itself and reads its title, right text and
 * right icon from XML attributes. The back button finishes the host activity. The right-hand views
 * are exposed through getters so callers can change or wire them.
 */
package com.template.base.module.widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.template.base.module.R;

/**
 * Title bar of a screen: back button (finishes the activity), title, and a right text and icon.
 */
public class WtTitleBar extends RelativeLayout {
    private final TextView tvTitle;
    private final TextView tvRight;
    private final ImageView ivRight;

    public WtTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this layout makes the inflated views children of the bar, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.base_title_bar, this, true);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        ivRight = findViewById(R.id.iv_right);
        // A missing attribute yields null, which leaves that view empty. After recycle, the array
        // must not be read again.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WtTitleBar);
        tvTitle.setText(a.getString(R.styleable.WtTitleBar_wt_title));
        tvRight.setText(a.getString(R.styleable.WtTitleBar_wt_right_text));
        ivRight.setImageDrawable(a.getDrawable(R.styleable.WtTitleBar_wt_right_icon));
        a.recycle();
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            // Finishes only when the context itself is an Activity; for a wrapped context the back
            // button does nothing.
            if (context instanceof Activity) ((Activity) context).finish();
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitle(@StringRes int title) {
        tvTitle.setText(title);
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public ImageView getIvRight() {
        return ivRight;
    }
}
