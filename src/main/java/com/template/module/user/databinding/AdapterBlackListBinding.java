/*
 * Holds typed references to the views of the adapter_black_list layout. A subclass resolves the
 * views and passes them to the constructor. The constructor stores each view in a final field once
 * the base ViewDataBinding is set up. Parameters and fields follow the same alphabetical order.
 */
package com.template.module.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.adapter_black_list; its views in alphabetical field order.
 */
public abstract class AdapterBlackListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivSex;

  @NonNull
  public final com.template.lib.common.ui.widget.CircleImageView ivUser;

  @NonNull
  public final android.widget.LinearLayout llDelete;

  @NonNull
  public final android.widget.LinearLayout llLocation;

  @NonNull
  public final android.widget.TextView name;

  @NonNull
  public final android.widget.TextView tvAge;

  @NonNull
  public final android.widget.TextView tvCity;

  protected AdapterBlackListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivSex,
      com.template.lib.common.ui.widget.CircleImageView ivUser,
      android.widget.LinearLayout llDelete,
      android.widget.LinearLayout llLocation,
      android.widget.TextView name,
      android.widget.TextView tvAge,
      android.widget.TextView tvCity) {
    // The caller must keep this exact order: the three TextViews (name, tvAge, tvCity) or the two
    // LinearLayouts would otherwise swap silently.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSex = ivSex;
    this.ivUser = ivUser;
    this.llDelete = llDelete;
    this.llLocation = llLocation;
    this.name = name;
    this.tvAge = tvAge;
    this.tvCity = tvCity;
  }
}
