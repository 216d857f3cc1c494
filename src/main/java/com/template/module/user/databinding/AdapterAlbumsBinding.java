/*
 * Declares the typed views of the adapter_albums layout for the data binding library and leaves
 * the binding pass to a subclass. Every inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind, passing either an explicit component or
 * DataBindingUtil.getDefaultComponent().
 */
package com.template.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.library.YLCircleImageView;
import com.template.module.user.R;

public abstract class AdapterAlbumsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final YLCircleImageView ivPic;

  @NonNull
  public final ImageView ivSelect;

  /**
   * _localFieldCount is passed on to ViewDataBinding, and the three views are stored as final
   * fields taken from the array the subclass maps.
   */
  protected AdapterAlbumsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent, YLCircleImageView ivPic, ImageView ivSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.ivPic = ivPic;
    this.ivSelect = ivSelect;
  }

  @NonNull
  public static AdapterAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overload fills in the default component, so most callers never deal with
    // components.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterAlbumsBinding>inflateInternal(inflater, R.layout.adapter_albums, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterAlbumsBinding>inflateInternal(inflater, R.layout.adapter_albums, null, false, component);
  }

  public static AdapterAlbumsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterAlbumsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves a binding for the adapter_albums layout ID, and the cast
    // requires whatever it returns to extend this class.
    return (AdapterAlbumsBinding)bind(component, view, R.layout.adapter_albums);
  }
}
