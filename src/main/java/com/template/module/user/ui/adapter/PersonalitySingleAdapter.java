/*
 * Lists text options with at most one selected at a time, tracked by pos. setList loads the
 * options and setDefault marks the first one equal to the given text. A tap moves pos to that row,
 * tells the OnActionChangeListener and redraws all rows so the old choice clears.
 */
package com.template.module.user.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.template.module.user.R;

import java.util.ArrayList;
import java.util.List;

public class PersonalitySingleAdapter extends RecyclerView.Adapter<PersonalitySingleAdapter.ViewHolder> {

    private final Context context;
    private final List<String> actions;
    /**
     * -1 means nothing is selected.
     */
    private int pos = -1;

    private OnActionChangeListener onActionChangeListener;

    public void setOnActionChangeListener(OnActionChangeListener onActionChangeListener) {
        this.onActionChangeListener = onActionChangeListener;
    }

    public PersonalitySingleAdapter(Context context) {
        this.context = context;
        this.actions = new ArrayList<>();
    }

    /**
     * setDefault runs after the options are replaced because it looks the text up in the new list.
     */
    public void setList(List<String> list, String usedAction) {
        actions.clear();
        actions.addAll(list);
        setDefault(usedAction);
        notifyDataSetChanged();
    }

    /**
     * Empty input returns without touching pos, so an earlier selection stays at its index.
     * Otherwise only the first equal option is chosen, and with no match pos is unchanged.
     */
    public void setDefault(String usedAction) {
        if (TextUtils.isEmpty(usedAction)) {
            return;
        }
        for (int i = 0; i < actions.size(); i++) {
            if (TextUtils.equals(usedAction, actions.get(i))) {
                pos = i;
                break;
            }
        }
    }

    @NonNull
    @Override
    public PersonalitySingleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_personality_item, viewGroup, false);
        return new PersonalitySingleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String action = actions.get(position);
        // Both the icon and the text are marked, so the row's selected styling comes from the
        // layout's state drawables.
        if (position == pos) {
            holder.ivSelect.setSelected(true);
            holder.tvAction.setSelected(true);
        } else {
            holder.ivSelect.setSelected(false);
            holder.tvAction.setSelected(false);
        }
        holder.tvAction.setText(action);
        // Tapping the selected row again keeps it selected and still calls the listener; there is
        // no way to deselect.
        holder.flContent.setOnClickListener(view -> {
            pos = position;
            if (onActionChangeListener != null) {
                onActionChangeListener.onActionChange(position, action);
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return actions == null ? 0 : actions.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final FrameLayout flContent;
        private final TextView tvAction;
        private final ImageView ivSelect;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);


            this.flContent = itemView.findViewById(R.id.fl_content);
            this.tvAction = itemView.findViewById(R.id.tv_action);
            this.ivSelect = itemView.findViewById(R.id.iv_select);
        }
    }

    public interface OnActionChangeListener {
        void onActionChange(int pos, String action);
    }
}
