/*
 * Inflates the occupation_group_layout resource, or takes a view that is already inflated, and
 * exposes its root and two child views as typed final fields. Both inflate overloads end in bind,
 * which checks each required child before the private constructor runs, so a returned instance
 * never holds a null view.
 */
package com.template.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.module.user.R;

public final class OccupationGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvAction;

  private OccupationGroupLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivSelect, @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivSelect = ivSelect;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OccupationGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OccupationGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout parameters, and attachToParent is forced
    // to false. Attaching happens in the next step through addView, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.occupation_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OccupationGroupLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so the exception can name it.
    int id;
    missingId: {
      // The root itself serves as flContent, so both fields hold the same object. A root that is
      // not a FrameLayout throws ClassCastException here, before any child is looked up.
      FrameLayout flContent = (FrameLayout) rootView;

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      return new OccupationGroupLayoutBinding((FrameLayout) rootView, flContent, ivSelect,
          tvAction);
    }
    // Only the first missing view is reported. If both iv_select and tv_action are absent, the
    // block breaks at iv_select and the message names only that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
