/*
 * Declares the three views of center_function_layout as public final fields, which a subclass
 * supplies through the protected constructor. The static inflate and bind methods go through
 * ViewDataBinding, which creates the binding registered for that layout id. Overloads without a
 * component argument pass DataBindingUtil's default component.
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

public abstract class CenterFunctionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llContain;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   * CenterFunctionLayoutBindingImpl passes 0.
   */
  protected CenterFunctionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llContain, @NonNull TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.llContain = llContain;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CenterFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CenterFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. Either way, the binding wraps
    // the layout's own root view.
    return ViewDataBinding.<CenterFunctionLayoutBinding>inflateInternal(inflater, R.layout.center_function_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CenterFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CenterFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is left detached.
    return ViewDataBinding.<CenterFunctionLayoutBinding>inflateInternal(inflater, R.layout.center_function_layout, null, false, component);
  }

  public static CenterFunctionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CenterFunctionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind, which looks up the binding for this layout id. The
    // view must therefore be the root of a center_function_layout tree.
    return (CenterFunctionLayoutBinding)bind(component, view, R.layout.center_function_layout);
  }
}
