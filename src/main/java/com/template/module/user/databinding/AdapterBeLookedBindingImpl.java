/*
 * Resolves the adapter_be_looked views into the typed fields of its base class and tracks a
 * one-bit dirty flag, though no view is ever updated. The public constructor has mapBindings fill
 * an 8-slot array from the root using sViewsWithIds. The private constructor casts each slot into
 * its field, then tags the root and calls invalidateAll, which marks the binding dirty and
 * requests a rebind. executeBindings later only clears that flag.
 */
package com.template.module.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.template.module.user.R;

/**
 * Binding for adapter_be_looked with no variables; the root is slot 0.
 */
public class AdapterBeLookedBindingImpl extends AdapterBeLookedBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids use 1 to 7 and the array needs 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 1);
        sViewsWithIds.put(R.id.tv_visit_num, 2);
        sViewsWithIds.put(R.id.tv_occupation, 3);
        sViewsWithIds.put(R.id.tv_height, 4);
        sViewsWithIds.put(R.id.tv_recent, 5);
        sViewsWithIds.put(R.id.view_unread, 6);
        sViewsWithIds.put(R.id.tvTalk, 7);
    }

    public AdapterBeLookedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private AdapterBeLookedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the alphabetical parameter order, not slot order; R.id.iv_head at slot
        // 1 becomes ivHead. llGroup takes slot 0, so it is the root itself. A view whose type does
        // not match its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.template.lib.common.ui.widget.CircleImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            );
        // Clears the root's plain tag before setRootTag attaches this binding to the root view.
        this.llGroup.setTag(null);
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
        // Returns true for every variableId and stores nothing, so no id is ever reported as
        // unknown.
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
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x1 before
     * construction ends; executeBindings resets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
