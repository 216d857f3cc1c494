/*
 * Binds user_activity_black_list, whose LinearLayout root holds a SmartRefreshLayout, a
 * RecyclerView, a WtTitleBar and two views fetched as plain View. Inflation always goes through
 * bind. bind confirms five IDs in turn before building the instance, so callers can use every
 * field without null checks.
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

public final class UserActivityBlackListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * emptyView and errorView are typed as plain View, so only View methods are available on them
   * without a cast, whatever class the layout uses for them.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final View errorView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final WtTitleBar titleBar;

  private UserActivityBlackListBinding(@NonNull LinearLayout rootView, @NonNull View emptyView,
      @NonNull View errorView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rlList, @NonNull WtTitleBar titleBar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.refreshLayout = refreshLayout;
    this.rlList = rlList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate(inflater, null, false): the result is detached and the root's XML
    // layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_black_list, parent, false);
    // The view is attached before bind validates it. If bind then throws, the view has already
    // been added to the parent and stays there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityBlackListBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so the exception can name it.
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

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_list;
      // The generic lookup result is cast on assignment to RecyclerView. A view with this ID but
      // of another class throws ClassCastException rather than breaking to the missing-ID error.
      RecyclerView rlList = ViewBindings.findChildViewById(rootView, id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      WtTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reaching this line means all five lookups succeeded. The cast still requires a
      // LinearLayout root.
      return new UserActivityBlackListBinding((LinearLayout) rootView, emptyView, errorView,
          refreshLayout, rlList, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
