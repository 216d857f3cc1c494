/*
 * Binds twelve child views of the activity_search layout, whose root is a FrameLayout. The inflate
 * overloads inflate the layout, optionally add it to a parent, and pass it to bind. bind checks
 * each ID in alphabetical order under the root and throws a NullPointerException naming the first
 * one it cannot find; once all twelve are found, they go with the root into the private
 * constructor and become final public fields.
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

import com.nex3z.flowlayout.FlowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.template.base.module.widget.ClearEditText;
import com.template.module.user.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * emptyView and errorView are plain View fields, so the layout may put any view class under
   * those IDs.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final View errorView;

  /**
   * findChildViewById returns the declared type unchecked, so a view of another class under
   * et_name fails with ClassCastException at this assignment in bind rather than with the
   * missing-view error.
   */
  @NonNull
  public final ClearEditText etName;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llLook;

  /**
   * pageHistory and pageSearch share a type, as do rlHistory and rlLook, so swapping their IDs in
   * the layout would swap the views each field holds without any error from bind.
   */
  @NonNull
  public final SmartRefreshLayout pageHistory;

  @NonNull
  public final SmartRefreshLayout pageSearch;

  @NonNull
  public final FlowLayout rlHistory;

  @NonNull
  public final FlowLayout rlLook;

  /**
   * rlSearch is a RecyclerView while rlHistory and rlLook are FlowLayouts, so the shared prefix
   * says nothing about the type.
   */
  @NonNull
  public final RecyclerView rlSearch;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvCancel;

  private ActivitySearchBinding(@NonNull FrameLayout rootView, @NonNull View emptyView,
      @NonNull View errorView, @NonNull ClearEditText etName, @NonNull LinearLayout llHistory,
      @NonNull LinearLayout llLook, @NonNull SmartRefreshLayout pageHistory,
      @NonNull SmartRefreshLayout pageSearch, @NonNull FlowLayout rlHistory,
      @NonNull FlowLayout rlLook, @NonNull RecyclerView rlSearch, @NonNull View topView,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.etName = etName;
    this.llHistory = llHistory;
    this.llLook = llLook;
    this.pageHistory = pageHistory;
    this.pageSearch = pageSearch;
    this.rlHistory = rlHistory;
    this.rlLook = rlLook;
    this.rlSearch = rlSearch;
    this.topView = topView;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root's layout params unset by any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; attachment, when requested, happens
    // through addView before bind checks the tree.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each step stores the ID before looking it up, so an early exit leaves the failing ID in id.
    // For example, if page_search is missing, the first five lookups pass and the message names
    // R.id.page_search.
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

      id = R.id.et_name;
      ClearEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_look;
      LinearLayout llLook = ViewBindings.findChildViewById(rootView, id);
      if (llLook == null) {
        break missingId;
      }

      id = R.id.page_history;
      SmartRefreshLayout pageHistory = ViewBindings.findChildViewById(rootView, id);
      if (pageHistory == null) {
        break missingId;
      }

      id = R.id.page_search;
      SmartRefreshLayout pageSearch = ViewBindings.findChildViewById(rootView, id);
      if (pageSearch == null) {
        break missingId;
      }

      id = R.id.rl_history;
      FlowLayout rlHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlHistory == null) {
        break missingId;
      }

      id = R.id.rl_look;
      FlowLayout rlLook = ViewBindings.findChildViewById(rootView, id);
      if (rlLook == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RecyclerView rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root cast to FrameLayout throws ClassCastException if the layout root is some other
      // type.
      return new ActivitySearchBinding((FrameLayout) rootView, emptyView, errorView, etName,
          llHistory, llLook, pageHistory, pageSearch, rlHistory, rlLook, rlSearch, topView,
          tvCancel);
    }
    // The numeric ID is turned into its full resource name so the message points to the view that
    // is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
