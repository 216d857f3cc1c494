/*
 * Concrete binding for history_item that pulls the root LinearLayout and the tv_history TextView
 * from the array mapBindings fills, then requests an initial rebind. A single long of dirty flags,
 * accessed only while synchronized on the instance, tracks whether a rebind is pending:
 * invalidateAll sets it, and executeBindings clears it. With no variables and no observed fields,
 * a rebind changes nothing on screen.
 */
package com.template.module.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.template.module.user.R;

public class HistoryItemBindingImpl extends HistoryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_history is mapped to index 1, and index 0 holds the root, giving the array length of
        // 2 passed to mapBindings.
        sViewsWithIds.put(R.id.tv_history, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout boundView0;

    public HistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, consistent with onFieldChange returning false for every
        // field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.boundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so one rebind is scheduled, as no setter will ever trigger it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0 is ever set. For example, mDirtyFlags reads 1 here and returns to 0 once
            // executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check takes the same lock as the writers, so a flag set concurrently is
            // observed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId yields true and the value is discarded; the binding holds no variables.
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
            // Resetting the flags is all a rebind does, because tv_history has nothing bound to
            // it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
