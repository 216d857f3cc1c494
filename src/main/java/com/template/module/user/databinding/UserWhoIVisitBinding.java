/*
 * Collects the five required views of the user_who_i_visit layout: an empty-state view, an error
 * view, the rl_i_visit list, the SmartRefreshLayout rl_layout and title_bar3. Callers get an
 * instance from inflate, which always routes through bind, or from bind on an existing root. bind
 * searches the IDs one after another and throws at the first one that is not found. Once built,
 * the fields are final, so the instance keeps the same view references for its whole life.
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

public final class UserWhoIVisitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class carrying empty_view satisfies the lookup; the same
   * holds for errorView.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final View errorView;

  @NonNull
  public final RecyclerView rlIVisit;

  @NonNull
  public final SmartRefreshLayout rlLayout;

  @NonNull
  public final WtTitleBar titleBar3;

  private UserWhoIVisitBinding(@NonNull LinearLayout rootView, @NonNull View emptyView,
      @NonNull View errorView, @NonNull RecyclerView rlIVisit, @NonNull SmartRefreshLayout rlLayout,
      @NonNull WtTitleBar titleBar3) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.rlIVisit = rlIVisit;
    this.rlLayout = rlLayout;
    this.titleBar3 = titleBar3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserWhoIVisitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserWhoIVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent and attachToParent false, as from the single-argument inflate, the root
    // comes back unattached and the caller must place it somewhere itself.
    View root = inflater.inflate(R.layout.user_who_i_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserWhoIVisitBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each null lookup into a break to the shared error path. At that
    // point id holds the first missing ID, checked in the order empty_view, error_view,
    // rl_i_visit, rl_layout, title_bar3.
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

      id = R.id.rl_i_visit;
      RecyclerView rlIVisit = ViewBindings.findChildViewById(rootView, id);
      if (rlIVisit == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      SmartRefreshLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.title_bar3;
      WtTitleBar titleBar3 = ViewBindings.findChildViewById(rootView, id);
      if (titleBar3 == null) {
        break missingId;
      }

      return new UserWhoIVisitBinding((LinearLayout) rootView, emptyView, errorView, rlIVisit,
          rlLayout, titleBar3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
