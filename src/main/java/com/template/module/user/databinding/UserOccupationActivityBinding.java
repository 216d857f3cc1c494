/*
 * Binds the views of the user_occupation_activity layout to typed fields. Both inflate overloads
 * inflate the layout, optionally add it to a parent and pass the root to bind. bind looks up each
 * required child by ID and returns an instance only when every one is found. The first missing
 * view ends the lookup with a NullPointerException naming its ID.
 */
package com.template.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.base.module.widget.titlebar.WtTitleBar;
import com.template.module.user.R;

public final class UserOccupationActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView exList;

  @NonNull
  public final WtTitleBar titleBar;

  private UserOccupationActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView exList, @NonNull WtTitleBar titleBar) {
    this.rootView = rootView;
    this.exList = exList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserOccupationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserOccupationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately lets the parent supply layout params while
    // bind still gets the layout root, not the parent. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.user_occupation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserOccupationActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was missing.
    missingId: {
      id = R.id.ex_list;
      ExpandableListView exList = ViewBindings.findChildViewById(rootView, id);
      if (exList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      WtTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new UserOccupationActivityBinding((LinearLayout) rootView, exList, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
