/*
 * Holds typed references to the adapter_personality_item layout. The layout has a FrameLayout
 * root, which is also exposed as flContent, plus an ImageView and a TextView found by id. inflate
 * creates the view tree and hands it to bind, which throws if either child is absent.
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

public final class AdapterPersonalityItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvAction;

  private AdapterPersonalityItemBinding(@NonNull FrameLayout rootView,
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
  public static AdapterPersonalityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPersonalityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so the binding always wraps the layout's own
    // FrameLayout. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_personality_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPersonalityItemBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still set to the id that was not found.
    missingId: {
      // The root doubles as flContent without a lookup. If the layout root is not a FrameLayout,
      // this cast throws ClassCastException.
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

      return new AdapterPersonalityItemBinding((FrameLayout) rootView, flContent, ivSelect,
          tvAction);
    }
    // Lookups run as iv_select, then tv_action, so when both are missing the message names
    // iv_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
