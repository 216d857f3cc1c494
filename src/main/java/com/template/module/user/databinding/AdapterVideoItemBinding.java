/*
 * Holds typed references to the adapter_video_item layout. The layout has a FrameLayout root,
 * exposed again as flContent, a YLCircleImageView ivImg and an ImageView ivVideoPlay. inflate
 * builds the tree and hands it to bind, which checks both children and throws naming the first one
 * it cannot find.
 */
package com.template.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.library.YLCircleImageView;
import com.template.module.user.R;

public final class AdapterVideoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final YLCircleImageView ivImg;

  @NonNull
  public final ImageView ivVideoPlay;

  private AdapterVideoItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent,
      @NonNull YLCircleImageView ivImg, @NonNull ImageView ivVideoPlay) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivImg = ivImg;
    this.ivVideoPlay = ivVideoPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand when asked, so the binding always wraps the
    // layout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVideoItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id that was not found.
    missingId: {
      // The root is reused as flContent without a lookup. The cast assumes the layout root is a
      // FrameLayout.
      FrameLayout flContent = (FrameLayout) rootView;

      id = R.id.iv_img;
      // findChildViewById returns the view already typed, so a view with this id must be a
      // YLCircleImageView or the assignment fails with ClassCastException.
      YLCircleImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      return new AdapterVideoItemBinding((FrameLayout) rootView, flContent, ivImg, ivVideoPlay);
    }
    // Turns the failed numeric id into its resource name for the error message, for example the
    // iv_img name if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
