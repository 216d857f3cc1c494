/*
 * Builds the concrete binding for home_fragment_index by gathering the layout's views into an
 * array and passing them to the base constructor. mapBindings walks the root and puts each view
 * whose id is listed in sViewsWithIds into that id's slot, with the root itself in slot 0. The
 * layout has no variables and no observed fields, so the dirty-flag cycle only sets one flag on
 * invalidation and clears it when bindings execute.
 */
package com.template.module.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.template.module.home.R;

public class HomeFragmentIndexBindingImpl extends HomeFragmentIndexBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 17 are fixed here, and the constructor below reads each view back by the same
        // slot number, so the two must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutGoodlook, 1);
        sViewsWithIds.put(R.id.tvGoodlook, 2);
        sViewsWithIds.put(R.id.viewGoodlook, 3);
        sViewsWithIds.put(R.id.layoutRecommend, 4);
        sViewsWithIds.put(R.id.tvRecommend, 5);
        sViewsWithIds.put(R.id.viewRecommend, 6);
        sViewsWithIds.put(R.id.layoutSameCity, 7);
        sViewsWithIds.put(R.id.tvSameCity, 8);
        sViewsWithIds.put(R.id.viewSameCity, 9);
        sViewsWithIds.put(R.id.layoutLike, 10);
        sViewsWithIds.put(R.id.tvLike, 11);
        sViewsWithIds.put(R.id.viewLike, 12);
        sViewsWithIds.put(R.id.llSearch, 13);
        sViewsWithIds.put(R.id.layoutShaixuuan, 14);
        sViewsWithIds.put(R.id.layoutSwitch, 15);
        sViewsWithIds.put(R.id.image_switch, 16);
        sViewsWithIds.put(R.id.viewPager, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HomeFragmentIndexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: slot 0 for the root plus the 17 listed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private HomeFragmentIndexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which matches onFieldChange never reacting to anything.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[12]
            , (androidx.viewpager2.widget.ViewPager2) bindings[17]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tag has already served the mapper and is cleared; setRootTag then marks the
        // root with this binding instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in use; it just marks that a rebind is pending.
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
            // There is nothing to bind, so executing only clears the flags, and hasPendingBindings
            // returns false afterwards.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
