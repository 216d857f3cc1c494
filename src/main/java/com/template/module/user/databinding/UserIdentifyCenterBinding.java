/*
 * Binds the user_identify_center layout, a FrameLayout root with three LinearLayouts, a title bar,
 * a top view and two text views. bind looks up each of the seven children in field order and
 * constructs the holder only if all are present. The inflate overloads are thin wrappers that
 * inflate the layout and delegate to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.base.module.widget.titlebar.WtTitleBar;
import com.template.module.user.R;

public final class UserIdentifyCenterBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the other fields it has no id of its own and is the view bind
   * received.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llExplore;

  @NonNull
  public final LinearLayout llIdentify;

  @NonNull
  public final LinearLayout llPriority;

  @NonNull
  public final WtTitleBar titleBar;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvIdentify;

  @NonNull
  public final TextView tvTips;

  private UserIdentifyCenterBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llExplore, @NonNull LinearLayout llIdentify,
      @NonNull LinearLayout llPriority, @NonNull WtTitleBar titleBar, @NonNull View topView,
      @NonNull TextView tvIdentify, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.llExplore = llExplore;
    this.llIdentify = llIdentify;
    this.llPriority = llPriority;
    this.titleBar = titleBar;
    this.topView = topView;
    this.tvIdentify = tvIdentify;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserIdentifyCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserIdentifyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent only supplies layout params, and addView
    // runs below when attachToParent is set.
    View root = inflater.inflate(R.layout.user_identify_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserIdentifyCenterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ll_explore, ll_identify, ll_priority, title_bar, top_view, tv_identify, tv_tips,
    // and the first null stops the chain; if ll_identify and tv_tips are both absent, the
    // exception names ll_identify.
    missingId: {
      id = R.id.ll_explore;
      LinearLayout llExplore = ViewBindings.findChildViewById(rootView, id);
      if (llExplore == null) {
        break missingId;
      }

      id = R.id.ll_identify;
      LinearLayout llIdentify = ViewBindings.findChildViewById(rootView, id);
      if (llIdentify == null) {
        break missingId;
      }

      id = R.id.ll_priority;
      LinearLayout llPriority = ViewBindings.findChildViewById(rootView, id);
      if (llPriority == null) {
        break missingId;
      }

      id = R.id.title_bar;
      WtTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_identify;
      TextView tvIdentify = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentify == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The FrameLayout cast happens only here, after all seven children were found. A root of
      // another type therefore passes every lookup and then fails with a ClassCastException.
      return new UserIdentifyCenterBinding((FrameLayout) rootView, llExplore, llIdentify, llPriority,
          titleBar, topView, tvIdentify, tvTips);
    }
    // getResourceName turns the int id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
