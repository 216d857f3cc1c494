/*
 * Maps the activity_my_moments layout, rooted at a LinearLayout, to six typed view fields. Either
 * inflate overload ends in bind, and bind can also be called on a tree inflated elsewhere. It
 * looks up empty_view, error_view, refreshLayout, rl_moments, title_bar and tvPublish in that
 * order and throws at the first one it cannot find, naming that ID.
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

import com.flyco.roundview.RoundTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.template.base.module.widget.titlebar.WtTitleBar;
import com.template.module.user.R;

public final class ActivityMyMomentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * emptyView and errorView are typed only as View, so any view class under those IDs satisfies
   * the lookup, and calling subclass methods on them needs a cast.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final View errorView;

  /**
   * The IDs mix camel case (refreshLayout, tvPublish) with snake_case, yet each field takes a
   * camel-case name derived from its ID, so both styles end up looking alike here.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlMoments;

  @NonNull
  public final WtTitleBar titleBar;

  @NonNull
  public final RoundTextView tvPublish;

  private ActivityMyMomentsBinding(@NonNull LinearLayout rootView, @NonNull View emptyView,
      @NonNull View errorView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rlMoments, @NonNull WtTitleBar titleBar,
      @NonNull RoundTextView tvPublish) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.refreshLayout = refreshLayout;
    this.rlMoments = rlMoments;
    this.titleBar = titleBar;
    this.tvPublish = tvPublish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMomentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; addView attaches the root
    // when asked, and bind runs afterwards in both cases.
    View root = inflater.inflate(R.layout.activity_my_moments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMomentsBinding bind(@NonNull View rootView) {
    // id holds the ID under test, so the throw after the block names the missing view; a layout
    // without tvPublish passes five checks and fails reporting R.id.tvPublish.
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

      id = R.id.rl_moments;
      RecyclerView rlMoments = ViewBindings.findChildViewById(rootView, id);
      if (rlMoments == null) {
        break missingId;
      }

      // This layout uses the ID title_bar, while activity_browser uses titleBar, so the two
      // bindings look up different ID constants for fields of the same name.
      id = R.id.title_bar;
      WtTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvPublish;
      RoundTextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root handed to bind is not a LinearLayout.
      return new ActivityMyMomentsBinding((LinearLayout) rootView, emptyView, errorView,
          refreshLayout, rlMoments, titleBar, tvPublish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
