/*
 * Builds the level detail header binding. mapBindings walks the root and fills an array using the
 * static id-to-slot table, and the constructor casts each slot into the matching parent field.
 * mDirtyFlags is shared by invalidateAll, hasPendingBindings and executeBindings to track a
 * pending pass. The binding pass only clears that flag.
 */
package com.template.module.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.template.module.user.R;

public class AdapterLevelDetailHeaderBindingImpl extends AdapterLevelDetailHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null: the layout includes no other layouts.
        sIncludes = null;
        // Slot numbers belong to this layout only. For example, tv_chat_color is 7 here but 8 in
        // the level detail row table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_level, 1);
        sViewsWithIds.put(R.id.tv_ex, 2);
        sViewsWithIds.put(R.id.tv_phone_num, 3);
        sViewsWithIds.put(R.id.tv_video_num, 4);
        sViewsWithIds.put(R.id.tv_chat_num, 5);
        sViewsWithIds.put(R.id.tv_level_model, 6);
        sViewsWithIds.put(R.id.tv_chat_color, 7);
        sViewsWithIds.put(R.id.tv_favour_num, 8);
        sViewsWithIds.put(R.id.tv_readed_num, 9);
        sViewsWithIds.put(R.id.tv_top_moments, 10);
        sViewsWithIds.put(R.id.tv_search, 11);
        sViewsWithIds.put(R.id.tv_top_message, 12);
        sViewsWithIds.put(R.id.tv_recommend, 13);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public AdapterLevelDetailHeaderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: 13 mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private AdapterLevelDetailHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.tv_chat_color maps to 7, so bindings[7] becomes the first argument,
        // tvChatColor.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 holds the root, which must be a LinearLayout or the cast throws.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's tag once mapping has consumed it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that later lookups on that view find it.
        setRootTag(root);
        // Leaves one pass pending for the first executePendingBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Held under the same lock as the flag reads in hasPendingBindings and the flag reset in
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
