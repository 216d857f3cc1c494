/*
 * Gives typed access to a layout holding one TextView, tvHobby, built by inflating
 * R.layout.hobby_item or by wrapping a view that is already inflated. Each overload that omits the
 * component fills in DataBindingUtil.getDefaultComponent() and defers to its counterpart. That
 * counterpart calls inflateInternal or the inherited bind with the hobby_item layout id, so every
 * route returns the same binding type.
 */
package com.template.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.template.module.user.R;

public abstract class HobbyItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvHobby;

  protected HobbyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvHobby) {
    super(_bindingComponent, _root, _localFieldCount);
    // The view handed in by the subclass is stored once; the field is final.
    this.tvHobby = tvHobby;
  }

  @NonNull
  public static HobbyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HobbyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards parent and attach flag unchanged with the hobby_item layout id.
    return ViewDataBinding.<HobbyItemBinding>inflateInternal(inflater, R.layout.hobby_item, root, attachToRoot, component);
  }

  @NonNull
  public static HobbyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HobbyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the inflated view stays unattached, and the caller adds
    // it where needed.
    return ViewDataBinding.<HobbyItemBinding>inflateInternal(inflater, R.layout.hobby_item, null, false, component);
  }

  public static HobbyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HobbyItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind result is cast here, so the view must originate from hobby_item.
    return (HobbyItemBinding)bind(component, view, R.layout.hobby_item);
  }
}
