/*
 * Resolves the adapter_invite_level_content views into the typed fields of its base class.
 * mapBindings fills a 20-slot array from the root using sViewsWithIds, the private constructor
 * casts each slot into the matching field, and then the root LinearLayout is tagged and marked
 * dirty. No view content is ever set: executeBindings only clears the dirty flag, setVariable
 * accepts and drops any value, and onFieldChange never asks for a rebind.
 */
package com.template.module.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.template.module.user.R;

/**
 * Binding for adapter_invite_level_content with no variables; the root is slot 0.
 */
public class AdapterInviteLevelContentBindingImpl extends AdapterInviteLevelContentBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids are numbered 1 to 19 in layout order, mostly a label followed by its icon; for
        // example, tv_favour_num is at 8 and iv_favour_num at 9. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_ex, 1);
        sViewsWithIds.put(R.id.tv_phone_num, 2);
        sViewsWithIds.put(R.id.tv_video_num, 3);
        sViewsWithIds.put(R.id.tv_chat_num, 4);
        sViewsWithIds.put(R.id.tv_level_model, 5);
        sViewsWithIds.put(R.id.iv_level_model, 6);
        sViewsWithIds.put(R.id.tv_chat_color, 7);
        sViewsWithIds.put(R.id.tv_favour_num, 8);
        sViewsWithIds.put(R.id.iv_favour_num, 9);
        sViewsWithIds.put(R.id.tv_readed_num, 10);
        sViewsWithIds.put(R.id.iv_readed_num, 11);
        sViewsWithIds.put(R.id.tv_top_moments, 12);
        sViewsWithIds.put(R.id.iv_top_moments, 13);
        sViewsWithIds.put(R.id.tv_search, 14);
        sViewsWithIds.put(R.id.iv_search, 15);
        sViewsWithIds.put(R.id.tv_top_message, 16);
        sViewsWithIds.put(R.id.iv_top_message, 17);
        sViewsWithIds.put(R.id.tv_recommend, 18);
        sViewsWithIds.put(R.id.iv_recommend, 19);
    }

    public AdapterInviteLevelContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 20 is the root plus the 19 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    private AdapterInviteLevelContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the alphabetical parameter order, not slot order: the first,
        // ivFavourNum, reads slot 9, and the last, tvVideoNum, reads slot 3. A view whose type
        // differs from its cast throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Runs after the plain tag on the root is cleared, so setRootTag attaches this binding to
        // the root; invalidateAll then marks it dirty.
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
        // Accepts any variableId and discards the value.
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
     * Starts fully set, but the constructor's invalidateAll replaces it with 0x1, and each binding
     * pass sets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
