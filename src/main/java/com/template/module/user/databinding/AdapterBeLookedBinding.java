/*
 * Holds typed references to the views of the adapter_be_looked layout so callers reach them
 * directly instead of searching the view tree. A subclass resolves the views and passes them to
 * the constructor. The constructor sets up the base ViewDataBinding first, then stores each view
 * in a final field. Parameters and fields follow the same alphabetical order.
 */
package com.template.module.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.adapter_be_looked; its views in alphabetical field order.
 */
public abstract class AdapterBeLookedBinding extends ViewDataBinding {
  @NonNull
  public final com.template.lib.common.ui.widget.CircleImageView ivHead;

  @NonNull
  public final android.widget.LinearLayout llGroup;

  @NonNull
  public final android.widget.TextView tvHeight;

  @NonNull
  public final android.widget.TextView tvOccupation;

  @NonNull
  public final android.widget.TextView tvRecent;

  /**
   * Typed as a LinearLayout, not a TextView, so casting it to TextView at a use site would fail.
   */
  @NonNull
  public final android.widget.LinearLayout tvTalk;

  @NonNull
  public final android.widget.TextView tvVisitNum;

  @NonNull
  public final android.view.View viewUnread;

  protected AdapterBeLookedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.template.lib.common.ui.widget.CircleImageView ivHead,
      android.widget.LinearLayout llGroup,
      android.widget.TextView tvHeight,
      android.widget.TextView tvOccupation,
      android.widget.TextView tvRecent,
      android.widget.LinearLayout tvTalk,
      android.widget.TextView tvVisitNum,
      android.view.View viewUnread) {
    // Argument order must match the subclass call exactly: the four TextView parameters share one
    // type, so a shifted order would still compile and silently put the wrong view in tvHeight,
    // tvOccupation, tvRecent or tvVisitNum.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.llGroup = llGroup;
    this.tvHeight = tvHeight;
    this.tvOccupation = tvOccupation;
    this.tvRecent = tvRecent;
    this.tvTalk = tvTalk;
    this.tvVisitNum = tvVisitNum;
    this.viewUnread = viewUnread;
  }
}
