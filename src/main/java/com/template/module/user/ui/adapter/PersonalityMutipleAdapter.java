/*
 * Lists text options and lets the user select several, keeping the choices in a map from position
 * to option text. setList loads the options and pre-selects those named in a comma-separated
 * string. Each tap toggles one position, rebuilds the comma-joined selection, passes it with the
 * tapped position to the OnActionChangeListener, then redraws every row. setMutli only switches
 * the check icon between two drawables; toggling works the same in either mode.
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PersonalityMutipleAdapter extends RecyclerView.Adapter<PersonalityMutipleAdapter.ViewHolder> {

    private final Context context;
    private final List<String> actions;
    private boolean isMulti = false;
    /**
     * Keyed by position, so entries stay correct only while the options list keeps its order.
     */
    private final Map<Integer, String> selectedMap;

    private OnActionChangeListener onActionChangeListener;

    public void setOnActionChangeListener(OnActionChangeListener onActionChangeListener) {
        this.onActionChangeListener = onActionChangeListener;
    }

    public PersonalityMutipleAdapter(Context context) {
        this.context = context;
        this.actions = new ArrayList<>();
        this.selectedMap = new HashMap<>();
    }

    /**
     * setDefault runs after the new options are in place because it matches against them. The map
     * is not cleared here, so entries from earlier calls remain.
     */
    public void setList(List<String> list, String usedAction) {
        actions.clear();
        actions.addAll(list);
        setDefault(usedAction);
        notifyDataSetChanged();
    }

    public void setMutli(boolean isMulti) {
        this.isMulti = isMulti;
        notifyDataSetChanged();
    }

    /**
     * Splits on commas and selects every option equal to a token, so "Calm,Kind" selects both if
     * present. Tokens are not trimmed, so "Calm, Kind" tries to match " Kind". Empty or null input
     * selects nothing.
     */
    public void setDefault(String defaultStr) {
        if (TextUtils.isEmpty(defaultStr)) {
            return;
        }
        String[] str = defaultStr.split(",");
        for (int i = 0; i < str.length; i++) {
            for (int j = 0; j < actions.size(); j++) {
                if (TextUtils.equals(str[i], actions.get(j))) {
                    selectedMap.put(j, str[i]);
                }
            }
        }
    }

    @NonNull
    @Override
    public PersonalityMutipleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_personality_item, viewGroup, false);
        return new PersonalityMutipleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String action = actions.get(position);
        // Only the icon drawable differs between modes; the selected state set below decides how
        // it is drawn.
        if (isMulti) {
            holder.ivSelect.setImageResource(R.drawable.visit_sort_rectengle_bg);
        } else {
            holder.ivSelect.setImageResource(R.drawable.login_ck_state);
        }
        holder.tvAction.setText(action);
        if (selectedMap.containsKey(position)) {
            holder.ivSelect.setSelected(true);
            holder.tvAction.setSelected(true);
        } else {
            holder.ivSelect.setSelected(false);
            holder.tvAction.setSelected(false);
        }
        // The position and text are taken from this bind, so a tap toggles exactly the row that
        // was drawn.
        holder.flContent.setOnClickListener(view -> {
            if (selectedMap.containsKey(position)) {
                selectedMap.remove(position);
            } else {
                selectedMap.put(position, action);
            }
            // Joins the values in the map's iteration order and cuts the trailing comma. For
            // example, A at 0 and C at 2 selected gives "A,C". Once nothing is selected, the
            // listener gets an empty string.
            String selected = "";
            if (!selectedMap.isEmpty()) {
                Iterator<Map.Entry<Integer, String>> it = selectedMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<Integer, String> entry = it.next();
                    String value = entry.getValue();
                    selected += value + ",";
                }
                selected = selected.substring(0, selected.length() - 1);
            }



            if (onActionChangeListener != null) {
                onActionChangeListener.onActionChange(position, selected);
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
        void onActionChange(int pos, String selected);
    }
}
