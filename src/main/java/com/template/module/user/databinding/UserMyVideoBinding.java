/*
 * Binds the user_my_video layout to typed fields: a title bar, a pull-to-refresh container, a
 * RecyclerView, empty and error views, two TextViews and three FrameLayouts. inflate builds the
 * layout and passes it to bind; bind checks ten required children by id in order and throws with
 * the first missing id's resource name. Only when all ten are present does the private constructor
 * store them with the LinearLayout root, in final fields.
 */
package com.template.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.template.base.module.widget.titlebar.WtTitleBar;
import com.template.module.user.R;

public final class UserMyVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View emptyView;

    @NonNull
    public final View errorView;

    @NonNull
    public final FrameLayout flDelete;

    @NonNull
    public final FrameLayout flFunction;

    /**
     * Declared and looked up as a FrameLayout; the view under ll_share in the layout must be a
     * FrameLayout or a subclass, or bind fails with a ClassCastException.
     */
    @NonNull
    public final FrameLayout llShare;

    /**
     * A plain RecyclerView here, unlike the GalleryRecyclerView of the same name in the detail
     * binding; the two are unrelated because each binding resolves the id under its own root.
     */
    @NonNull
    public final RecyclerView rlAlbum;

    @NonNull
    public final SmartRefreshLayout smartRl;

    /**
     * Bound to the id title_bar2, not title_bar, so this layout's title bar must carry that exact
     * id.
     */
    @NonNull
    public final WtTitleBar titleBar2;

    @NonNull
    public final TextView tvUpload;

    @NonNull
    public final TextView tvVideoNum;

    private UserMyVideoBinding(@NonNull LinearLayout rootView, @NonNull View emptyView,
            @NonNull View errorView, @NonNull FrameLayout flDelete,
            @NonNull FrameLayout flFunction, @NonNull FrameLayout llShare,
            @NonNull RecyclerView rlAlbum, @NonNull SmartRefreshLayout smartRl,
            @NonNull WtTitleBar titleBar2, @NonNull TextView tvUpload,
            @NonNull TextView tvVideoNum) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.flDelete = flDelete;
        this.flFunction = flFunction;
        this.llShare = llShare;
        this.rlAlbum = rlAlbum;
        this.smartRl = smartRl;
        this.titleBar2 = titleBar2;
        this.tvUpload = tvUpload;
        this.tvVideoNum = tvVideoNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserMyVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserMyVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent with attachToRoot false makes the root's layout parameters fit the
        // parent while still returning the root itself to bind.
        View root = inflater.inflate(R.layout.user_my_video, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserMyVideoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id always holds the id of the lookup in progress, so a break leaves it naming the absent
        // view. Example: with fl_function missing, the first three lookups succeed, id is
        // R.id.fl_function at the break, and the message names that id.
        missingId: {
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

            id = R.id.fl_delete;
            FrameLayout flDelete = ViewBindings.findChildViewById(rootView, id);
            if (flDelete == null) {
                break missingId;
            }

            id = R.id.fl_function;
            FrameLayout flFunction = ViewBindings.findChildViewById(rootView, id);
            if (flFunction == null) {
                break missingId;
            }

            id = R.id.ll_share;
            FrameLayout llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }

            id = R.id.rl_album;
            RecyclerView rlAlbum = ViewBindings.findChildViewById(rootView, id);
            if (rlAlbum == null) {
                break missingId;
            }

            id = R.id.smart_rl;
            SmartRefreshLayout smartRl = ViewBindings.findChildViewById(rootView, id);
            if (smartRl == null) {
                break missingId;
            }

            id = R.id.title_bar2;
            WtTitleBar titleBar2 = ViewBindings.findChildViewById(rootView, id);
            if (titleBar2 == null) {
                break missingId;
            }

            id = R.id.tv_upload;
            TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
            if (tvUpload == null) {
                break missingId;
            }

            id = R.id.tv_video_num;
            TextView tvVideoNum = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoNum == null) {
                break missingId;
            }

            // Order matters: flDelete, flFunction and llShare are all FrameLayout and tvUpload and
            // tvVideoNum are both TextView, so swapping any of them would compile but bind the
            // wrong view.
            return new UserMyVideoBinding((LinearLayout) rootView, emptyView, errorView, flDelete,
                    flFunction, llShare, rlAlbum, smartRl, titleBar2, tvUpload, tvVideoNum);
        }
        // Reached only by a break; getResourceName gives the readable package:type/entry form of
        // the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
