/*
 * Binds the user_my_favour layout, a LinearLayout root with a title bar, a pull-to-refresh
 * container, a RecyclerView and two plain views, to typed fields. inflate builds the layout and
 * hands it to bind; bind looks up the five children in turn and throws, naming the first missing
 * id, so an instance always holds all of them.
 */
package com.template.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.template.base.module.widget.titlebar.WtTitleBar;
import com.template.module.user.R;

public final class UserMyFavourBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Held only as View, so callers get no specific widget type and must cast if the layout uses a
     * subclass.
     */
    @NonNull
    public final View emptyView;

    @NonNull
    public final View errorView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rlFavour;

    @NonNull
    public final WtTitleBar titleBar;

    private UserMyFavourBinding(@NonNull LinearLayout rootView, @NonNull View emptyView,
            @NonNull View errorView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rlFavour, @NonNull WtTitleBar titleBar) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.refreshLayout = refreshLayout;
        this.rlFavour = rlFavour;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserMyFavourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserMyFavourBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout parameters; with attachToRoot false the inflated
        // root, not parent, comes back for binding.
        View root = inflater.inflate(R.layout.user_my_favour, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserMyFavourBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Same stop-at-first-missing scheme as the detail binding: id is set before each
            // lookup so a break reports this step's view.
            id = R.id.empty_view;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.error_view;
            View errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            // This id is spelled refreshLayout, not in underscore style; renaming it in the layout
            // without changing this line makes bind throw.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rl_favour;
            RecyclerView rlFavour = ViewBindings.findChildViewById(rootView, id);
            if (rlFavour == null) {
                break missingId;
            }

            id = R.id.title_bar;
            WtTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Created only after all five lookups succeed; the cast needs the layout's root to be
            // a LinearLayout.
            return new UserMyFavourBinding((LinearLayout) rootView, emptyView, errorView,
                    refreshLayout, rlFavour, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
