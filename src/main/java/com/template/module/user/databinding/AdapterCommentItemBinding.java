/*
 * Holds typed references to the four named views of the adapter_comment_item layout. A subclass
 * supplies them once through the constructor, and they are never reassigned.
 */
package com.template.module.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.adapter_comment_item; its views in alphabetical field order.
 */
public abstract class AdapterCommentItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView addPic;

  @NonNull
  public final android.widget.FrameLayout flContent;

  @NonNull
  public final android.widget.ImageView iv;

  @NonNull
  public final android.widget.ImageView ivDelete;

  protected AdapterCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView addPic,
      android.widget.FrameLayout flContent,
      android.widget.ImageView iv,
      android.widget.ImageView ivDelete) {
    // Three of the four arguments are ImageViews, so a swapped order at the call site would
    // compile and put the wrong view in addPic, iv or ivDelete.
    super(_bindingComponent, _root, _localFieldCount);
    this.addPic = addPic;
    this.flContent = flContent;
    this.iv = iv;
    this.ivDelete = ivDelete;
  }
}
