/*
 * Lists a fixed set of eight font colour choices, locking those above the current user's level and
 * marking the one whose index is saved under the SPFont preference. The level is read once in the
 * constructor, labels and colours come from two string-array resources, and a tap on an unlocked
 * entry saves its index and reports it to the listener.
 */
package com.template.module.chat.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundTextView;
import com.template.lib.common.utils.SPUtils;
import com.template.lib.common.utils.ToastUtils;
import com.template.lib.net.manager.UserManager;
import com.template.lib.net.respond.UserData;
import com.template.module.chat.R;

public class FontColorAdapter extends RecyclerView.Adapter<FontColorAdapter.ViewHolder> {
    /**
     * getItemCount always returns this, whatever the resource arrays hold, so the colour array
     * must have at least eight entries because it is indexed without a length check.
     */
    private final int COUNT = 8;
    private int pos = -1;
    private Context context;
    private int level = 0;
    private String[] fontTextArray;
    private String[] fontColorArray;
    private OnActionChangeListener onActionChangeListener;

    public FontColorAdapter(Context context) {
        this.context = context;
        fontTextArray = context.getResources().getStringArray(R.array.font_level);
        UserData userData = UserManager.INSTANCE.getUserData();
        if (userData != null) {
            try {
                // The highest unlocked index is one below the hierarchy level, clamped at 0; e.g.
                // level 3 unlocks positions 0 to 2 and locks 3 to 7. Without user data, or if
                // reading the level throws, only position 0 is unlocked.
                level = userData.getUserHierarchyLevel() - 1;
                if (level < 0) {
                    level = 0;
                }
            }catch (Exception ignored){
            }
        }
        fontColorArray = this.context.getResources().getStringArray(R.array.font_level_color);
    }

    public void setOnActionChangeListener(OnActionChangeListener onActionChangeListener) {
        this.onActionChangeListener = onActionChangeListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_font_color_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (fontTextArray.length > position) {
            holder.fontTv.setText(fontTextArray[position]);
        }
        // The saved index is reread on every bind, so a rebind after a tap shows the new choice.
        int font = SPUtils.getInstance().getInt("SPFont");
        if (position > level) {
            holder.ivLock.setVisibility(View.VISIBLE);
        } else {
            holder.ivLock.setVisibility(View.GONE);
        }
        if (position == font) {
            holder.ivChoose.setVisibility(View.VISIBLE);
        } else {
            holder.ivChoose.setVisibility(View.GONE);
        }
        if (position == font) {
            holder.tvCover.setVisibility(View.VISIBLE);
        } else {
            holder.tvCover.setVisibility(View.GONE);
        }
        holder.tvCover.getDelegate().setBackgroundColor(Color.parseColor(fontColorArray[position]));
        // 178 of 255 makes the cover roughly 70% opaque over the same colour as the label.
        holder.tvCover.getBackground().setAlpha(178);
        holder.fontTv.getDelegate().setBackgroundColor(Color.parseColor(fontColorArray[position]));

        holder.flContent.setOnClickListener(v -> {
            // Locked entries only show a toast and never change the saved choice.
            if (position > level) {
                ToastUtils.showToast("您的用户等级还不够哦");
                return;
            }
            // The preference is written only when a listener is set, and the adapter does not
            // rebind itself, so refreshing the marks is left to the caller.
            if (onActionChangeListener != null) {
                SPUtils.getInstance().put("SPFont", position);
                onActionChangeListener.onActionChange(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return COUNT;
    }

    public interface OnActionChangeListener {
        void onActionChange(int index);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout flContent;
        private ImageView ivChoose;
        private ImageView ivLock;
        private RoundTextView fontTv;
        private RoundTextView tvCover;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            flContent = itemView.findViewById(R.id.fl_content);
            ivChoose = itemView.findViewById(R.id.iv_choose);
            ivLock = itemView.findViewById(R.id.iv_lock);
            fontTv = itemView.findViewById(R.id.fontTv);
            tvCover = itemView.findViewById(R.id.tv_cover);
        }
    }
}
