/*
 * Holds the views of the user_identify layout, whose FrameLayout root contains a FaceView2, a
 * preview image, a title bar, a top view and four text views. The inflate overloads inflate the
 * layout and pass the root to bind. bind checks the children one at a time in a fixed order and
 * either returns a fully populated holder or throws naming the first child it could not find.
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
import com.template.base.module.widget.titlebar.WtTitleBar;
import com.template.module.user.R;

public final class UserIdentifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FaceView2 faceview;

  @NonNull
  public final FrameLayout flContain2;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final WtTitleBar titleBar;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvFrondEnd;

  @NonNull
  public final TextView tvIdentify;

  /**
   * Only bind calls this, and it passes the same root object as both rootView and flContain2.
   */
  private UserIdentifyBinding(@NonNull FrameLayout rootView, @NonNull FaceView2 faceview,
      @NonNull FrameLayout flContain2, @NonNull ImageView ivPreview, @NonNull WtTitleBar titleBar,
      @NonNull View topView, @NonNull TextView tvAgain, @NonNull TextView tvCountdown,
      @NonNull TextView tvFrondEnd, @NonNull TextView tvIdentify) {
    this.rootView = rootView;
    this.faceview = faceview;
    this.flContain2 = flContain2;
    this.ivPreview = ivPreview;
    this.titleBar = titleBar;
    this.topView = topView;
    this.tvAgain = tvAgain;
    this.tvCountdown = tvCountdown;
    this.tvFrondEnd = tvFrondEnd;
    this.tvIdentify = tvIdentify;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserIdentifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserIdentifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to resolve the root's layout params, and attaching is done
    // separately below. Passing attachToParent true with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.user_identify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserIdentifyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for every failed lookup: each step sets id before
    // searching, so after a break id still names the child that was absent.
    missingId: {
      // ViewBindings.findChildViewById searches only the views below rootView. A root that is not
      // a ViewGroup therefore yields null here and ends in the missing-id exception for faceview.
      id = R.id.faceview;
      FaceView2 faceview = ViewBindings.findChildViewById(rootView, id);
      if (faceview == null) {
        break missingId;
      }

      // flContain2 is the root cast, not a lookup. Because it follows the faceview check, a layout
      // lacking faceview reports the missing id before any ClassCastException from a
      // non-FrameLayout root could occur.
      FrameLayout flContain2 = (FrameLayout) rootView;

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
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

      id = R.id.tv_again;
      TextView tvAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvAgain == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_frond_end;
      TextView tvFrondEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvFrondEnd == null) {
        break missingId;
      }

      id = R.id.tv_identify;
      TextView tvIdentify = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentify == null) {
        break missingId;
      }

      return new UserIdentifyBinding((FrameLayout) rootView, faceview, flContain2, ivPreview,
          titleBar, topView, tvAgain, tvCountdown, tvFrondEnd, tvIdentify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
