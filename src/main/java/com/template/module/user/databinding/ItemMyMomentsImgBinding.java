/*
 * Wraps the item_my_moments_img layout, which has a LinearLayout root, and exposes its
 * YLCircleImageView with id iv. Both inflate overloads route through bind. bind looks up iv
 * beneath the root and throws NullPointerException when it is missing, so any binding it returns
 * has a non-null image view.
 */
package com.template.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.library.YLCircleImageView;
import com.template.module.user.R;

public final class ItemMyMomentsImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YLCircleImageView iv;

  private ItemMyMomentsImgBinding(@NonNull LinearLayout rootView, @NonNull YLCircleImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyMomentsImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyMomentsImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the return value the layout's own root, not parent; adding
    // it to parent is done by hand afterwards.
    View root = inflater.inflate(R.layout.item_my_moments_img, parent, false);
    if (attachToParent) {
      // Although parent is nullable, passing null together with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyMomentsImgBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block funnels a failed lookup to a single throw after it, while a found view
    // returns from inside the block.
    missingId: {
      id = R.id.iv;
      YLCircleImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // The view passed in must have a LinearLayout root; any other type fails this cast with
      // ClassCastException.
      return new ItemMyMomentsImgBinding((LinearLayout) rootView, iv);
    }
    // The resource name is placed in the message, so a missing iv is reported by name rather than
    // by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
