/*
 * Exposes typed handles to the views of the level detail row layout, plus static entry points that
 * produce them. A caller either inflates R.layout.adapter_level_detail through an inflate overload
 * or wraps an already inflated view with bind. Both paths go into the data binding library, which
 * builds the concrete subclass and passes each located view to the protected constructor. Every
 * view field is final and is set once there. Overloads without a component argument supply the
 * library's default component.
 */
package com.template.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.template.module.user.R;

public abstract class AdapterLevelDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFavourNum;

  @NonNull
  public final ImageView ivLevelModel;

  @NonNull
  public final ImageView ivReadedNum;

  @NonNull
  public final ImageView ivRecommend;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTopMessage;

  @NonNull
  public final ImageView ivTopMoments;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View lineBottom;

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
   * Views arrive in alphabetical order of field name, not in layout order. A subclass must pass
   * matching positions, because two swapped arguments of the same type would still compile and
   * would bind the wrong views. _localFieldCount tells the base class how many observable fields
   * it tracks.
   */
  protected AdapterLevelDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFavourNum, ImageView ivLevelModel, ImageView ivReadedNum, ImageView ivRecommend,
      ImageView ivSearch, ImageView ivTopMessage, ImageView ivTopMoments, View lineBottom,
      TextView tvChatColor, TextView tvChatNum, TextView tvEx, TextView tvFavourNum,
      TextView tvLevel, TextView tvLevelModel, TextView tvPhoneNum, TextView tvReadedNum,
      TextView tvRecommend, TextView tvSearch, TextView tvTopMessage, TextView tvTopMoments,
      TextView tvVideoNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFavourNum = ivFavourNum;
    this.ivLevelModel = ivLevelModel;
    this.ivReadedNum = ivReadedNum;
    this.ivRecommend = ivRecommend;
    this.ivSearch = ivSearch;
    this.ivTopMessage = ivTopMessage;
    this.ivTopMoments = ivTopMoments;
    this.lineBottom = lineBottom;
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
   * root supplies the layout params for the inflated view; when attachToRoot is true the new view
   * is also added to root, as with LayoutInflater.inflate.
   */
  @NonNull
  public static AdapterLevelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterLevelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterLevelDetailBinding>inflateInternal(inflater, R.layout.adapter_level_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with a null root and attachToRoot false, so the row gets no parent-derived layout
   * params until a caller adds it to a parent.
   */
  @NonNull
  public static AdapterLevelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterLevelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterLevelDetailBinding>inflateInternal(inflater, R.layout.adapter_level_detail, null, false, component);
  }

  /**
   * For a view that was already inflated from this layout, such as a recycled list item view.
   */
  public static AdapterLevelDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterLevelDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library's bind returns the general ViewDataBinding type.
    return (AdapterLevelDetailBinding)bind(component, view, R.layout.adapter_level_detail);
  }
}
