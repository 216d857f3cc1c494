/*
 * Builds a two-level expandable list of sectors and their careers for picking one career. The
 * current choice is one string made of the sector name, a space and the career name, and child
 * rows are marked selected by comparing against it. Tapping a child toggles it and reports new
 * selections to the OnActionChangeListener. expandPos records which group is drawn as expanded:
 * setData derives it from the initial selection, while setExpandPos and setCollapsePos let the
 * caller keep it in step with the list, each followed by a full refresh.
 */
package com.template.module.user.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.template.base.module.model.entity.SectorEntity;
import com.template.module.user.R;

import java.util.ArrayList;
import java.util.List;

public class OccupationAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<SectorEntity> data;
    /**
     * -1 means no group is marked expanded.
     */
    public int expandPos;
    /**
     * Compared as whole text. For example, sector "IT" with career "Engineer" gives "IT Engineer".
     * An empty string matches no child.
     */
    private String selectedValue;

    public void setOnActionChangeListener(OnActionChangeListener onActionChangeListener) {
        this.onActionChangeListener = onActionChangeListener;
    }

    private OnActionChangeListener onActionChangeListener;

    public OccupationAdapter(Context context, String selectedValue) {
        this.context = context;
        this.data = new ArrayList<>();
        this.expandPos = -1;
        this.selectedValue = selectedValue;
    }

    public void setExpandPos(int pos) {
        this.expandPos = pos;

        notifyDataSetChanged();
    }

    /**
     * Clears expandPos only when the collapsed group is the recorded one, so collapsing any other
     * group leaves the marker where it is.
     */
    public void setCollapsePos(int pos) {
        // Forget the expanded group once it has been collapsed
        if (expandPos == pos) {
            expandPos = -1;
        }

        notifyDataSetChanged();
    }

    /**
     * Checks every career of every sector for the label equal to selectedValue and marks its group
     * expanded. If several groups match, the last one wins; with no match, expandPos keeps its
     * previous value.
     */
    public void setData(List<SectorEntity> list) {
        data.clear();
        data.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            String name = list.get(i).getSectorName();
            for (int j = 0; j < list.get(i).getCareerList().size(); j++) {
                String action = name + " " + list.get(i).getCareerList().get(j).getCareerName();
                if (TextUtils.equals(action, selectedValue)) {
                    expandPos = i;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return data.get(groupPosition).getCareerList().size();
    }

    @Override
    public SectorEntity getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public SectorEntity.CareerEntity getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getCareerList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupHold groupHold = null;
        if (null == convertView) {
            // The view is inflated without a parent and reused through the GroupHold kept in its
            // tag, so a recycled view is always rebound below.
            convertView = LayoutInflater.from(context).inflate(R.layout.occupation_group_layout, null);
            groupHold = new GroupHold();
            groupHold.tvGroupName = convertView.findViewById(R.id.tv_action);
            groupHold.ivSelect = convertView.findViewById(R.id.iv_select);
            groupHold.flContent = convertView.findViewById(R.id.fl_content);
            convertView.setTag(groupHold);
        } else {
            groupHold = (GroupHold) convertView.getTag();
        }

        String title = getGroup(groupPosition).getSectorName();
        groupHold.tvGroupName.setText(title);

        // The group's indicator follows expandPos, not the isExpanded argument.
        groupHold.ivSelect.setSelected(expandPos == groupPosition);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHold childHold = null;
        if (convertView == null) {
            // Child rows reuse the same item layout as the personality pickers, reached through
            // the ChildHold in the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_personality_item, null);
            childHold = new ChildHold();
            childHold.tvChildName = convertView.findViewById(R.id.tv_action);
            childHold.ivSelect = convertView.findViewById(R.id.iv_select);
            childHold.flContent = convertView.findViewById(R.id.fl_content);
            convertView.setTag(childHold);
        } else {
            childHold = (ChildHold) convertView.getTag();
        }
        String title = getGroup(groupPosition).getCareerList().get(childPosition).getCareerName();
        int careerId = getGroup(groupPosition).getCareerList().get(childPosition).getCareerId();
        childHold.tvChildName.setText(title);
        String action = getGroup(groupPosition).getSectorName() + " " + title;
        // Both the icon and the text are marked, so the layout's selected-state styling applies to
        // the whole row.
        if (TextUtils.equals(selectedValue, action)) {
            childHold.ivSelect.setSelected(true);
            childHold.tvChildName.setSelected(true);
        } else {
            childHold.ivSelect.setSelected(false);
            childHold.tvChildName.setSelected(false);
        }
        // Tapping the selected child clears the choice without calling the listener. Tapping any
        // other child makes it the only selection and reports its child position, label and
        // careerId as a string. The refresh then redraws the old and new rows.
        childHold.flContent.setOnClickListener(view -> {
            if (TextUtils.equals(selectedValue, action)) {
                //cancel
                selectedValue = "";
            } else {
                //selected
                selectedValue = action;
                if (onActionChangeListener != null) {
                    onActionChangeListener.onActionChange(childPosition, action, "" + careerId);
                }
            }
            notifyDataSetChanged();
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * pos is the child index within its group, not a flat index over all groups.
     */
    public interface OnActionChangeListener {
        void onActionChange(int pos, String selected, String index);
    }

    class ChildHold {
        TextView tvChildName;
        ImageView ivSelect;

        FrameLayout flContent;
    }

    class GroupHold {
        TextView tvGroupName;
        ImageView ivSelect;

        FrameLayout flContent;
    }
}
