/*
 * Wraps the user_identify2 layout, a root FrameLayout holding a FaceView2, a close ImageView and a
 * tip TextView, and exposes them as final fields. Both inflate overloads end in bind. bind looks
 * up each child by id and builds the holder only when every one is found; otherwise it throws with
 * the resource name of the first id that failed.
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

import com.template.base.module.widget.FaceView2;
import com.template.module.user.R;

public final class UserIdentify2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContain;

  @NonNull
  public final FaceView2 fvTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so the only instances come from bind, after each view has passed its null check.
   */
  private UserIdentify2Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContain,
      @NonNull FaceView2 fvTitle, @NonNull ImageView ivClose, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.flContain = flContain;
    this.fvTitle = fvTitle;
    this.ivClose = ivClose;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserIdentify2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserIdentify2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from parent
    // without adding it. The addView below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.user_identify2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserIdentify2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id on the view that failed; with tv_tip
    // absent, id ends as R.id.tv_tip and the message names that resource.
    missingId: {
      FrameLayout flContain = (FrameLayout) rootView;

      id = R.id.fv_title;
      FaceView2 fvTitle = ViewBindings.findChildViewById(rootView, id);
      if (fvTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new UserIdentify2Binding((FrameLayout) rootView, flContain, fvTitle, ivClose, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
