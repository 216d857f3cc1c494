/*
 * Holds a typed reference to the single tvLevel TextView of the adapter_invite_level_item layout,
 * stored by the constructor after the base ViewDataBinding is set up.
 */
package com.template.module.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.adapter_invite_level_item; its views in alphabetical field order.
 */
public abstract class AdapterInviteLevelItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvLevel;

  protected AdapterInviteLevelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLevel = tvLevel;
  }
}
