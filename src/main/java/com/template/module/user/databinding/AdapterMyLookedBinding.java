/*
 * Exposes typed handles to the views of the viewed-profiles list item layout, plus static inflate
 * and bind entry points. Inflating R.layout.adapter_my_looked or binding an existing view goes
 * through the data binding library, which builds the concrete subclass and passes each located
 * view to the protected constructor. The fields are final and are assigned once. Here llGroup is a
 * plain LinearLayout, and tvTalk is a LinearLayout, not a TextView.
 */
package com.template.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.template.lib.common.ui.widget.CircleImageView;
import com.template.module.user.R;

public abstract class AdapterMyLookedBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOccupation;

  @NonNull
  public final TextView tvRecent;

  @NonNull
  public final LinearLayout tvTalk;

  /**
   * Views arrive in alphabetical order of field name, so each caller must supply them in that
   * order with these exact types.
   */
  protected AdapterMyLookedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivHead, ImageView ivLevel, LinearLayout llGroup, TextView tvHeight,
      TextView tvName, TextView tvOccupation, TextView tvRecent, LinearLayout tvTalk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.ivLevel = ivLevel;
    this.llGroup = llGroup;
    this.tvHeight = tvHeight;
    this.tvName = tvName;
    this.tvOccupation = tvOccupation;
    this.tvRecent = tvRecent;
    this.tvTalk = tvTalk;
  }

  /**
   * root gives layout params; the item is added to root only when attachToRoot is true.
   */
  @NonNull
  public static AdapterMyLookedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMyLookedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterMyLookedBinding>inflateInternal(inflater, R.layout.adapter_my_looked, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent: root is null and attachToRoot is false.
   */
  @NonNull
  public static AdapterMyLookedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMyLookedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterMyLookedBinding>inflateInternal(inflater, R.layout.adapter_my_looked, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static AdapterMyLookedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterMyLookedBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's general ViewDataBinding result to this type.
    return (AdapterMyLookedBinding)bind(component, view, R.layout.adapter_my_looked);
  }
}
