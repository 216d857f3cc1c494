/*
 * Declares the view fields and the LoginViewModel variable for the user_fragment_index
 * data-binding layout, extending ViewDataBinding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id, and both bind overloads end in
 * ViewDataBinding.bind. Overloads without a component pass DataBindingUtil's default component.
 * The concrete subclass supplies the views through the protected constructor and implements
 * setData, while getData reads the shared mData field.
 */
package com.template.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.template.lib.common.ui.widget.CircleImageView;
import com.template.module.user.R;
import com.template.module.user.vm.LoginViewModel;

public abstract class UserFragmentIndexBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final FrameLayout flIdentify;

  @NonNull
  public final TextView gotoIdentify;

  @NonNull
  public final TextView idStatus;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final FrameLayout llNameG;

  @NonNull
  public final RecyclerView rlFunc;

  @NonNull
  public final RecyclerView rlFuncList;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOccupation;

  @Bindable
  protected LoginViewModel mData;

  /**
   * Views arrive already cast, in this parameter order, which a subclass must match when it reads
   * its bindings array. _localFieldCount tells ViewDataBinding how many observable fields the
   * subclass tracks.
   */
  protected UserFragmentIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLogin, FrameLayout flIdentify, TextView gotoIdentify, TextView idStatus,
      ImageView ivGender, CircleImageView ivHead, ImageView ivLevel, ImageView ivSetting,
      FrameLayout llNameG, RecyclerView rlFunc, RecyclerView rlFuncList, TextView tv, TextView tv2,
      TextView tvName, TextView tvOccupation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.flIdentify = flIdentify;
    this.gotoIdentify = gotoIdentify;
    this.idStatus = idStatus;
    this.ivGender = ivGender;
    this.ivHead = ivHead;
    this.ivLevel = ivLevel;
    this.ivSetting = ivSetting;
    this.llNameG = llNameG;
    this.rlFunc = rlFunc;
    this.rlFuncList = rlFuncList;
    this.tv = tv;
    this.tv2 = tv2;
    this.tvName = tvName;
    this.tvOccupation = tvOccupation;
  }

  public abstract void setData(@Nullable LoginViewModel data);

  @Nullable
  public LoginViewModel getData() {
    return mData;
  }

  @NonNull
  public static UserFragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the default component and delegates to the deprecated four-argument overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserFragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike the plain view bindings, attachToParent and parent go straight to the library, which
    // performs the inflation and the attaching.
    return ViewDataBinding.<UserFragmentIndexBinding>inflateInternal(inflater, R.layout.user_fragment_index, parent, attachToParent, component);
  }

  @NonNull
  public static UserFragmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, via the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserFragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached.
    return ViewDataBinding.<UserFragmentIndexBinding>inflateInternal(inflater, R.layout.user_fragment_index, null, false, component);
  }

  public static UserFragmentIndexBinding bind(@NonNull View view) {
    // Fills in the default component and delegates to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserFragmentIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id travels with the view, and the returned ViewDataBinding is cast to this type.
    return (UserFragmentIndexBinding)bind(component, view, R.layout.user_fragment_index);
  }
}
