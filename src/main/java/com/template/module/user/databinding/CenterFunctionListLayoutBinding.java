/*
 * Declares the four views of center_function_list_layout as public final fields, which a subclass
 * fills through the protected constructor. Static inflate and bind methods go through
 * ViewDataBinding, which creates the binding registered for that layout id. Overloads without a
 * component argument pass DataBindingUtil's default component. Unlike CenterFunctionLayoutBinding,
 * llContain here is a child view, and the layout adds a divider.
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

import com.template.module.user.R;

public abstract class CenterFunctionListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llContain;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount counts the observable fields the subclass tracks.
   * CenterFunctionListLayoutBindingImpl passes 0.
   */
  protected CenterFunctionListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull View divider, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llContain, @NonNull TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.ivIcon = ivIcon;
    this.llContain = llContain;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CenterFunctionListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CenterFunctionListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root, and the binding still wraps the
    // layout's own root.
    return ViewDataBinding.<CenterFunctionListLayoutBinding>inflateInternal(inflater, R.layout.center_function_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CenterFunctionListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CenterFunctionListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view stays detached.
    return ViewDataBinding.<CenterFunctionListLayoutBinding>inflateInternal(inflater, R.layout.center_function_list_layout, null, false, component);
  }

  public static CenterFunctionListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CenterFunctionListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout id, so the view must be the root of
    // a center_function_list_layout tree.
    return (CenterFunctionListLayoutBinding)bind(component, view, R.layout.center_function_list_layout);
  }
}
