/*
 * Resolves the one named view of adapter_invite_level_item into tvLevel. mapBindings fills a
 * 2-slot array from the root, the private constructor casts slot 1 into the field, and then it
 * tags the root LinearLayout and marks the binding dirty. A binding pass only clears the flag, so
 * the TextView's content is never set from here.
 */
package com.template.module.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.template.module.user.R;

/**
 * Binding for adapter_invite_level_item with no variables; the root is slot 0.
 */
public class AdapterInviteLevelItemBindingImpl extends AdapterInviteLevelItemBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The single id takes slot 1. With the root at slot 0, the bindings array has 2 slots.
        sViewsWithIds.put(R.id.tv_level, 1);
    }

    public AdapterInviteLevelItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private AdapterInviteLevelItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (R.id.tv_level) is cast to TextView for tvLevel. A different view type under that
        // id would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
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

    /**
     * Starts fully set, but the constructor's invalidateAll replaces it with 0x1, and
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
