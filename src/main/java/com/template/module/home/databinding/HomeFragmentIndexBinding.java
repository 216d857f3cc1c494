/*
 * Declares typed, non-null handles to the views of home_fragment_index, plus the static entry
 * points that produce a binding for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's resource id. bind passes an already inflated
 * view to the base class, which finds the concrete subclass through the module's mapper. Each
 * field is final and set once in the constructor, so the subclass must hand over every view when
 * it is built.
 */
package com.template.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.template.module.home.R;

public abstract class HomeFragmentIndexBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageSwitch;

  @NonNull
  public final RelativeLayout layoutGoodlook;

  @NonNull
  public final RelativeLayout layoutLike;

  @NonNull
  public final RelativeLayout layoutRecommend;

  @NonNull
  public final RelativeLayout layoutSameCity;

  @NonNull
  public final LinearLayout layoutShaixuuan;

  @NonNull
  public final LinearLayout layoutSwitch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TextView tvGoodlook;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvSameCity;

  @NonNull
  public final View viewGoodlook;

  @NonNull
  public final View viewLike;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View viewRecommend;

  @NonNull
  public final View viewSameCity;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * arrive already found in the inflated tree and are stored as given.
   */
  protected HomeFragmentIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageSwitch, RelativeLayout layoutGoodlook, RelativeLayout layoutLike,
      RelativeLayout layoutRecommend, RelativeLayout layoutSameCity, LinearLayout layoutShaixuuan,
      LinearLayout layoutSwitch, LinearLayout llSearch, TextView tvGoodlook, TextView tvLike,
      TextView tvRecommend, TextView tvSameCity, View viewGoodlook, View viewLike,
      ViewPager2 viewPager, View viewRecommend, View viewSameCity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageSwitch = imageSwitch;
    this.layoutGoodlook = layoutGoodlook;
    this.layoutLike = layoutLike;
    this.layoutRecommend = layoutRecommend;
    this.layoutSameCity = layoutSameCity;
    this.layoutShaixuuan = layoutShaixuuan;
    this.layoutSwitch = layoutSwitch;
    this.llSearch = llSearch;
    this.tvGoodlook = tvGoodlook;
    this.tvLike = tvLike;
    this.tvRecommend = tvRecommend;
    this.tvSameCity = tvSameCity;
    this.viewGoodlook = viewGoodlook;
    this.viewLike = viewLike;
    this.viewPager = viewPager;
    this.viewRecommend = viewRecommend;
    this.viewSameCity = viewSameCity;
  }

  @NonNull
  public static HomeFragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, the inflated view takes root's
    // layout params but is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.home_fragment_index and returns the binding the mapper
    // builds for the new root.
    return ViewDataBinding.<HomeFragmentIndexBinding>inflateInternal(inflater, R.layout.home_fragment_index, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFragmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root gets no parent layout params.
    return ViewDataBinding.<HomeFragmentIndexBinding>inflateInternal(inflater, R.layout.home_fragment_index, null, false, component);
  }

  /**
   * For a view already inflated from home_fragment_index; nothing is inflated here.
   */
  public static HomeFragmentIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view carries the tag the module's mapper accepts; otherwise
    // that mapper throws before anything is returned.
    return (HomeFragmentIndexBinding)bind(component, view, R.layout.home_fragment_index);
  }
}
