/*
 * A binding with no named views: it exposes no fields and only forwards its arguments to the
 * ViewDataBinding constructor.
 */
package com.template.module.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.adapter_invite_level_content_header; its views in alphabetical field order.
 */
public abstract class AdapterInviteLevelContentHeaderBinding extends ViewDataBinding {
  protected AdapterInviteLevelContentHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
