/*
 * Binds the user_who_visit_me layout: the empty and error views, the refreshLayout
 * SmartRefreshLayout, the rl_visit_me list and title_bar. The constructor is private, so instances
 * come only from bind, reached directly or through either inflate overload. bind returns an
 * instance only when all five IDs resolve under the given root. The first unresolved ID, checked
 * in field order, is reported in a NullPointerException.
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

public final class UserWhoVisitMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as the base View type, so the lookup accepts a widget of any class with this ID;
   * errorView works the same way.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final View errorView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlVisitMe;

  @NonNull
  public final WtTitleBar titleBar;

  private UserWhoVisitMeBinding(@NonNull LinearLayout rootView, @NonNull View emptyView,
      @NonNull View errorView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rlVisitMe, @NonNull WtTitleBar titleBar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.refreshLayout = refreshLayout;
    this.rlVisitMe = rlVisitMe;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserWhoVisitMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserWhoVisitMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation rather than by the inflater, so the
    // returned binding always wraps the layout root itself.
    View root = inflater.inflate(R.layout.user_who_visit_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserWhoVisitMeBinding bind(@NonNull View rootView) {
    int id;
    // Trace: if error_view is absent, id is R.id.error_view when the break fires. The
    // refreshLayout lookup and every later one are skipped, and the message names error_view.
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

      id = R.id.rl_visit_me;
      RecyclerView rlVisitMe = ViewBindings.findChildViewById(rootView, id);
      if (rlVisitMe == null) {
        break missingId;
      }

      id = R.id.title_bar;
      WtTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new UserWhoVisitMeBinding((LinearLayout) rootView, emptyView, errorView, refreshLayout,
          rlVisitMe, titleBar);
    }
    // Reached only by a break out of the block above; a successful bind returns before this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
