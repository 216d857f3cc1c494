/*
 * Resolves the adapter_black_list views into the typed fields of its base class and tracks a
 * one-bit dirty flag, though no view is ever updated. mapBindings fills an 8-slot array from the
 * root, the private constructor casts each slot into its field, and then the root is tagged and
 * marked dirty. Each later binding pass only clears that flag, and setVariable accepts any id
 * without storing a value.
 */
package com.template.module.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.template.module.user.R;

/**
 * Binding for adapter_black_list with no variables; the root is slot 0.
 */
public class AdapterBlackListBindingImpl extends AdapterBlackListBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 7 in layout order, which is not the alphabetical field order. With
        // the root in slot 0 the array holds 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_user, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.iv_sex, 3);
        sViewsWithIds.put(R.id.tv_age, 4);
        sViewsWithIds.put(R.id.ll_location, 5);
        sViewsWithIds.put(R.id.tv_city, 6);
        sViewsWithIds.put(R.id.ll_delete, 7);
    }

    public AdapterBlackListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private AdapterBlackListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast is paired with the parameter in the same position: slot 3 (R.id.iv_sex)
        // becomes ivSex, and slot 1 (R.id.iv_user) becomes ivUser. The root in slot 0 is not
        // passed on because it has no field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.template.lib.common.ui.widget.CircleImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // The root's plain tag was cleared just above. setRootTag now attaches this binding to the
        // root so the binding can be looked up from that view.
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
        // There are no expressions to evaluate, so clearing the flag is the whole pass. Afterwards
        // hasPendingBindings reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
