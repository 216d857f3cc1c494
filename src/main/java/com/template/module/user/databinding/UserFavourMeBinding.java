/*
 * Binds the five required views of the user_favour_me layout to final fields under a LinearLayout
 * root. inflate builds the tree and calls bind, which finds each id in turn and builds the object
 * only if every lookup succeeds. Otherwise bind throws, naming the first missing id.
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

public final class UserFavourMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Reachable only through bind, after every view has been checked.
   */
  private UserFavourMeBinding(@NonNull LinearLayout rootView, @NonNull View emptyView,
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
  public static UserFavourMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFavourMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so root is always the layout's own top view.
    View root = inflater.inflate(R.layout.user_favour_me, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFavourMeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, id names it.
    int id;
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

      // Looked up under the camel-case id refreshLayout, the same one used by
      // UserAlbumsListBinding.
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

      // The cast to LinearLayout throws if the root passed to bind is another type.
      return new UserFavourMeBinding((LinearLayout) rootView, emptyView, errorView, refreshLayout,
          rlFavour, titleBar);
    }
    // Converts the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
