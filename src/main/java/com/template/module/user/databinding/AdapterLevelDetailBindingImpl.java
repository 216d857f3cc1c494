/*
 * Builds the level detail row binding by locating its views and handing them to the abstract
 * parent's constructor. A static table maps each view id to a slot in an array that mapBindings
 * fills while walking the root view. The constructor then picks entries out of that array by index
 * and casts each one. A dirty-flag field shared by invalidateAll, hasPendingBindings and
 * executeBindings tracks whether a binding pass is pending. The binding pass itself writes nothing
 * to the views.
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

public class AdapterLevelDetailBindingImpl extends AdapterLevelDetailBinding {

    /**
     * Null because the layout pulls in no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each resource id to its index in the bindings array. Index 0 is not listed because
        // it is reserved for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_level, 1);
        sViewsWithIds.put(R.id.tv_ex, 2);
        sViewsWithIds.put(R.id.tv_phone_num, 3);
        sViewsWithIds.put(R.id.tv_video_num, 4);
        sViewsWithIds.put(R.id.tv_chat_num, 5);
        sViewsWithIds.put(R.id.tv_level_model, 6);
        sViewsWithIds.put(R.id.iv_level_model, 7);
        sViewsWithIds.put(R.id.tv_chat_color, 8);
        sViewsWithIds.put(R.id.tv_favour_num, 9);
        sViewsWithIds.put(R.id.iv_favour_num, 10);
        sViewsWithIds.put(R.id.tv_readed_num, 11);
        sViewsWithIds.put(R.id.iv_readed_num, 12);
        sViewsWithIds.put(R.id.tv_top_moments, 13);
        sViewsWithIds.put(R.id.iv_top_moments, 14);
        sViewsWithIds.put(R.id.tv_search, 15);
        sViewsWithIds.put(R.id.iv_search, 16);
        sViewsWithIds.put(R.id.tv_top_message, 17);
        sViewsWithIds.put(R.id.iv_top_message, 18);
        sViewsWithIds.put(R.id.tv_recommend, 19);
        sViewsWithIds.put(R.id.iv_recommend, 20);
        sViewsWithIds.put(R.id.line_bottom, 21);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll call narrows this to 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * 22 is the 21 ids in sViewsWithIds plus slot 0 for the root.
     */
    public AdapterLevelDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private AdapterLevelDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.iv_favour_num maps to 10, so bindings[10] becomes ivFavourNum, the first
        // ImageView parameter. Each index here must match the table above.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            );
        // Throws ClassCastException if the view mapped to slot 0 is not a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag now that mapping has read it.
        this.mboundView0.setTag(null);
        // Records this binding on the root so that later lookups on that view return this
        // instance.
        setRootTag(root);
        // Marks a pass as pending so the first executePendingBindings runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read and
        // write under this lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the library to run the pending pass, normally on the next frame.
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

    /**
     * Accepts any id and value and stores neither; the result is true for every call.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With no observed fields, every change callback reports that nothing needs rebinding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags so hasPendingBindings turns false; no view is updated.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
