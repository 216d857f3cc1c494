/*
 * Exposes typed handles to the views of the favourites list item layout, plus static inflate and
 * bind entry points. Calls to inflate R.layout.adapter_my_favour or to bind an existing view go
 * through the data binding library, which builds the concrete subclass and passes each located
 * view to the protected constructor. The fields are final and are set once there. Their types
 * differ: for example, tvOnline is an ImageView and tvTalk is a LinearLayout, so a field's
 * declared type must be checked before its methods are used.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.template.lib.common.ui.widget.CircleImageView;
import com.template.module.user.R;

public abstract class AdapterMyFavourBinding extends ViewDataBinding {
  @NonNull
  public final CardView cdOfflineState;

  @NonNull
  public final ImageView ivGender;

  /**
   * CircleImageView comes from the shared common UI library, not from the Android framework.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivIdentified;

  @NonNull
  public final ImageView ivLevel;

  /**
   * Declared as LinearLayoutCompat, while llSex and tvTalk are plain LinearLayout.
   */
  @NonNull
  public final LinearLayoutCompat llGroup;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOccupation;

  @NonNull
  public final TextView tvOfflineState;

  @NonNull
  public final ImageView tvOnline;

  @NonNull
  public final LinearLayout tvTalk;

  @NonNull
  public final View viewUnread;

  /**
   * Views arrive in alphabetical order of field name. The subclass's casts must produce these
   * exact types or construction fails.
   */
  protected AdapterMyFavourBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cdOfflineState, ImageView ivGender, CircleImageView ivHead, ImageView ivIdentified,
      ImageView ivLevel, LinearLayoutCompat llGroup, LinearLayout llSex, TextView tvAge,
      TextView tvArea, TextView tvHeight, TextView tvName, TextView tvOccupation,
      TextView tvOfflineState, ImageView tvOnline, LinearLayout tvTalk, View viewUnread) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cdOfflineState = cdOfflineState;
    this.ivGender = ivGender;
    this.ivHead = ivHead;
    this.ivIdentified = ivIdentified;
    this.ivLevel = ivLevel;
    this.llGroup = llGroup;
    this.llSex = llSex;
    this.tvAge = tvAge;
    this.tvArea = tvArea;
    this.tvHeight = tvHeight;
    this.tvName = tvName;
    this.tvOccupation = tvOccupation;
    this.tvOfflineState = tvOfflineState;
    this.tvOnline = tvOnline;
    this.tvTalk = tvTalk;
    this.viewUnread = viewUnread;
  }

  /**
   * When attachToRoot is true the item is added to root; either way, root supplies its layout
   * params.
   */
  @NonNull
  public static AdapterMyFavourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMyFavourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterMyFavourBinding>inflateInternal(inflater, R.layout.adapter_my_favour, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: root is null and attachToRoot is false.
   */
  @NonNull
  public static AdapterMyFavourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMyFavourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterMyFavourBinding>inflateInternal(inflater, R.layout.adapter_my_favour, null, false, component);
  }

  /**
   * Wraps an existing item view inflated from this layout, using the default component.
   */
  public static AdapterMyFavourBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterMyFavourBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general ViewDataBinding result.
    return (AdapterMyFavourBinding)bind(component, view, R.layout.adapter_my_favour);
  }
}
