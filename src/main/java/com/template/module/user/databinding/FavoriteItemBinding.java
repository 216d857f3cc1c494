/*
 * Gives typed access to a layout holding one TextView, tvFavour, and builds it either by inflating
 * R.layout.favorite_item or by wrapping a view that is already inflated. Each overload without a
 * component passes DataBindingUtil.getDefaultComponent() to its twin that takes one. As a result,
 * all four inflate entry points end in inflateInternal, and both bind entry points end in the
 * inherited bind, each with the same layout id.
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

public abstract class FavoriteItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFavour;

  protected FavoriteItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvFavour) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here from the view the subclass found in the layout; it is final, so it cannot be
    // repointed later.
    this.tvFavour = tvFavour;
  }

  @NonNull
  public static FavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded unchanged together with the favorite_item layout id.
    return ViewDataBinding.<FavoriteItemBinding>inflateInternal(inflater, R.layout.favorite_item, root, attachToRoot, component);
  }

  @NonNull
  public static FavoriteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves the new view detached, so the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<FavoriteItemBinding>inflateInternal(inflater, R.layout.favorite_item, null, false, component);
  }

  public static FavoriteItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FavoriteItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind result is cast to this type, so the view passed in must come from the
    // favorite_item layout.
    return (FavoriteItemBinding)bind(component, view, R.layout.favorite_item);
  }
}
