/*
 * Exposes typed handles to the thirteen text views of the level detail header layout, plus the
 * static inflate and bind entry points. Inflating R.layout.adapter_level_detail_header or binding
 * an existing view routes through the data binding library, which builds the concrete subclass and
 * passes each located view to the protected constructor. The fields are final and are assigned
 * once there. Overloads without a component argument use the library's default component.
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

public abstract class AdapterLevelDetailHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvChatColor;

  @NonNull
  public final TextView tvChatNum;

  @NonNull
  public final TextView tvEx;

  @NonNull
  public final TextView tvFavourNum;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLevelModel;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvReadedNum;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTopMessage;

  @NonNull
  public final TextView tvTopMoments;

  @NonNull
  public final TextView tvVideoNum;

  /**
   * Text views arrive in alphabetical order of field name. Because they all share one type, a
   * subclass that passes them in the wrong order still compiles and binds the wrong views.
   */
  protected AdapterLevelDetailHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvChatColor, TextView tvChatNum, TextView tvEx,
      TextView tvFavourNum, TextView tvLevel, TextView tvLevelModel, TextView tvPhoneNum,
      TextView tvReadedNum, TextView tvRecommend, TextView tvSearch, TextView tvTopMessage,
      TextView tvTopMoments, TextView tvVideoNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChatColor = tvChatColor;
    this.tvChatNum = tvChatNum;
    this.tvEx = tvEx;
    this.tvFavourNum = tvFavourNum;
    this.tvLevel = tvLevel;
    this.tvLevelModel = tvLevelModel;
    this.tvPhoneNum = tvPhoneNum;
    this.tvReadedNum = tvReadedNum;
    this.tvRecommend = tvRecommend;
    this.tvSearch = tvSearch;
    this.tvTopMessage = tvTopMessage;
    this.tvTopMoments = tvTopMoments;
    this.tvVideoNum = tvVideoNum;
  }

  /**
   * root provides layout params; when attachToRoot is true the inflated header is also added to
   * root.
   */
  @NonNull
  public static AdapterLevelDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterLevelDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterLevelDetailHeaderBinding>inflateInternal(inflater, R.layout.adapter_level_detail_header, root, attachToRoot, component);
  }

  /**
   * Inflates with a null root and attachToRoot false, so the header has no parent and no
   * parent-derived layout params.
   */
  @NonNull
  public static AdapterLevelDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterLevelDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterLevelDetailHeaderBinding>inflateInternal(inflater, R.layout.adapter_level_detail_header, null, false, component);
  }

  /**
   * Wraps a view already inflated from the header layout, using the default component.
   */
  public static AdapterLevelDetailHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterLevelDetailHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts because the library's bind returns the general ViewDataBinding type.
    return (AdapterLevelDetailHeaderBinding)bind(component, view, R.layout.adapter_level_detail_header);
  }
}
