/*
 * Builds the favourites item binding. mapBindings fills an array using the static id-to-slot
 * table, and the constructor casts each slot to the type the parent field declares, including
 * CardView, LinearLayoutCompat and the common library's CircleImageView. mDirtyFlags, guarded by
 * this instance's lock, links invalidateAll, hasPendingBindings and executeBindings. The binding
 * pass writes no view values.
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

public class AdapterMyFavourBindingImpl extends AdapterMyFavourBinding {

    /**
     * Null: there are no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The ids ivHead, tvOnline and tvTalk are camel case, unlike the snake case ids around
        // them, so R.id names here must be matched exactly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_group, 1);
        sViewsWithIds.put(R.id.ivHead, 2);
        sViewsWithIds.put(R.id.tvOnline, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.iv_level, 5);
        sViewsWithIds.put(R.id.cd_offline_state, 6);
        sViewsWithIds.put(R.id.tv_offline_state, 7);
        sViewsWithIds.put(R.id.iv_identified, 8);
        sViewsWithIds.put(R.id.ll_sex, 9);
        sViewsWithIds.put(R.id.iv_gender, 10);
        sViewsWithIds.put(R.id.tv_age, 11);
        sViewsWithIds.put(R.id.tv_area, 12);
        sViewsWithIds.put(R.id.tv_height, 13);
        sViewsWithIds.put(R.id.tv_occupation, 14);
        sViewsWithIds.put(R.id.view_unread, 15);
        sViewsWithIds.put(R.id.tvTalk, 16);
    }

    /**
     * Every bit is set at first; invalidateAll in the constructor replaces this with 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public AdapterMyFavourBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: 16 mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private AdapterMyFavourBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.ivHead maps to 2, so bindings[2] is cast to CircleImageView and becomes
        // the third argument, ivHead.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (com.template.lib.common.ui.widget.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.view.View) bindings[15]
            );
        // The item root in slot 0 must be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapping read from the root.
        this.mboundView0.setTag(null);
        // Registers this binding on the root so that later lookups on that view return it.
        setRootTag(root);
        // Leaves a pass pending, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // The pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
