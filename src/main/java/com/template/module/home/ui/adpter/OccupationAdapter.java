/*
 * Shows a list of job names as toggleable rows and keeps the chosen names in a map from row
 * position to name. setDefault preloads that map, and convert paints each row as selected when its
 * position is in the map. A row click toggles that entry, rebuilds the comma-joined result, stores
 * it for getJobs, reports it to the listener and redraws every row.
 */
package com.template.module.home.ui.adpter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.template.module.home.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明：职业adapter
 */
public class OccupationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Keyed by adapter position. HashMap iteration gives no click order, so the joined result
     * follows the map's own order.
     */
    private final Map<Integer, String> selectedMap = new HashMap<>();
    private OnActionChangeListener onActionChangeListener;
    /**
     * Set only by a row click and null before the first one. setDefault does not fill it.
     */
    private String jobs;

    public OccupationAdapter(List<String> data) {
        super(R.layout.item_job, data);
    }

    public void setOnActionChangeListener(OnActionChangeListener onActionChangeListener) {
        this.onActionChangeListener = onActionChangeListener;
    }

    public String getJobs() {
        return jobs;
    }

    /**
     * For each comma-separated part, this marks every position whose name matches, e.g. "A,C" over
     * [A, B, C] gives {0: A, 2: C}. Empty or null input changes nothing, and no redraw is
     * requested here.
     */
    public void setDefault(String item) {

        if(TextUtils.isEmpty(item)) {
            return;
        }
        String[] names = item.split(",");
        for(int j = 0; j < names.length; j ++) {
            for(int i = 0; i < getData().size(); i ++) {
                if(TextUtils.equals(names[j], getData().get(i))) {
                    selectedMap.put(i, names[j]);
                }
            }
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        TextView textView = helper.getView(R.id.tv);
        textView.setText(item);
        ImageView imageView = helper.getView(R.id.iv);
        // The position is found from the item's value, so a repeated name resolves to its first
        // matching index.
        int position = getItemPosition(item);
        textView.setSelected(selectedMap.containsKey(position));
        imageView.setSelected(selectedMap.containsKey(position));

        helper.getView(R.id.ll_group).setOnClickListener(v -> {
            String joined = "";
            if (selectedMap.containsKey(position)) {
                selectedMap.remove(position);
            } else {
                selectedMap.put(position, item);
            }
            if (!selectedMap.isEmpty()) {
                for (Map.Entry<Integer, String> entry : selectedMap.entrySet()) {
                    joined = joined + entry.getValue() + ",";
                }
                // For example, {0: A, 2: C} builds "A,C,", and cutting the last character leaves
                // "A,C". With nothing selected, joined stays "".
                joined = joined.substring(0, joined.length() - 1);
            }
            jobs = joined;
            if (onActionChangeListener != null) {
                onActionChangeListener.onActionChange(position, joined);
            }
            // Rebinding every row is what refreshes the clicked row's selected look.
            notifyDataSetChanged();
        });
    }


    public interface OnActionChangeListener {
        void onActionChange(int position, String result);
    }

}
