/*
 * Concrete binding for layout_community_home that locates its fifteen views once and binds no
 * variables. The static id table tells mapBindings which slot each child view goes to, and the
 * private constructor hands those slots to the parent's fields. The dirty flag only records
 * whether executeBindings has run since the last invalidation.
 */
package com.template.module.community.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.template.module.community.R;

public class LayoutCommunityHomeBindingImpl extends LayoutCommunityHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root view, so child slots start at 1; mapBindings is asked for 15 slots,
        // the root plus these 14 ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutSquare, 1);
        sViewsWithIds.put(R.id.tvSquare, 2);
        sViewsWithIds.put(R.id.viewSquare, 3);
        sViewsWithIds.put(R.id.layoutNearby, 4);
        sViewsWithIds.put(R.id.tvNearby, 5);
        sViewsWithIds.put(R.id.viewNearby, 6);
        sViewsWithIds.put(R.id.layoutLike, 7);
        sViewsWithIds.put(R.id.tvLike, 8);
        sViewsWithIds.put(R.id.viewLike, 9);
        sViewsWithIds.put(R.id.imgLikeUnread, 10);
        sViewsWithIds.put(R.id.tvPublish, 11);
        sViewsWithIds.put(R.id.viewPager2, 12);
        sViewsWithIds.put(R.id.layoutMsg, 13);
        sViewsWithIds.put(R.id.tvUnRead, 14);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public LayoutCommunityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private LayoutCommunityHomeBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order; for example slot 10
        // goes first as imgLikeUnread.
        super(bindingComponent, root, 0, (com.template.lib.common.ui.widget.CircleImageView) bindings[10]
                , (android.widget.RelativeLayout) bindings[7]
                , (com.flyco.roundview.RoundRelativeLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (com.flyco.roundview.RoundTextView) bindings[11]
                , (android.widget.TextView) bindings[2]
                , (com.flyco.roundview.RoundTextView) bindings[14]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[6]
                , (androidx.viewpager2.widget.ViewPager2) bindings[12]
                , (android.view.View) bindings[3]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag after mapping, then setRootTag associates this binding with
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts and ignores every variable id, returning true even though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flags is the whole binding
            // pass; after it, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
