/*
 * Typed handle to the views of layout_community_home, obtained either by inflating the layout or
 * by binding an existing view. Every inflate and bind overload funnels into ViewDataBinding with
 * the R.layout.layout_community_home id. The concrete subclass fills the view fields through the
 * protected constructor.
 */
package com.template.module.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.template.lib.common.ui.widget.CircleImageView;
import com.template.module.community.R;

/**
 * Abstract so that instances come from the subclass that DataBinderMapperImpl constructs; every
 * view field is final and set once in the constructor.
 */
public abstract class LayoutCommunityHomeBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView imgLikeUnread;

  @NonNull
  public final RelativeLayout layoutLike;

  @NonNull
  public final RoundRelativeLayout layoutMsg;

  @NonNull
  public final RelativeLayout layoutNearby;

  @NonNull
  public final RelativeLayout layoutSquare;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNearby;

  @NonNull
  public final RoundTextView tvPublish;

  @NonNull
  public final TextView tvSquare;

  @NonNull
  public final RoundTextView tvUnRead;

  @NonNull
  public final View viewLike;

  @NonNull
  public final View viewNearby;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final View viewSquare;

  /**
   * Receives the already located views from the subclass and forwards the local field count, which
   * the subclass passes as 0 because it tracks no observable fields.
   */
  protected LayoutCommunityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView imgLikeUnread, RelativeLayout layoutLike, RoundRelativeLayout layoutMsg,
      RelativeLayout layoutNearby, RelativeLayout layoutSquare, TextView tvLike, TextView tvNearby,
      RoundTextView tvPublish, TextView tvSquare, RoundTextView tvUnRead, View viewLike,
      View viewNearby, ViewPager2 viewPager2, View viewSquare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLikeUnread = imgLikeUnread;
    this.layoutLike = layoutLike;
    this.layoutMsg = layoutMsg;
    this.layoutNearby = layoutNearby;
    this.layoutSquare = layoutSquare;
    this.tvLike = tvLike;
    this.tvNearby = tvNearby;
    this.tvPublish = tvPublish;
    this.tvSquare = tvSquare;
    this.tvUnRead = tvUnRead;
    this.viewLike = viewLike;
    this.viewNearby = viewNearby;
    this.viewPager2 = viewPager2;
    this.viewSquare = viewSquare;
  }

  @NonNull
  public static LayoutCommunityHomeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommunityHomeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as for LayoutInflater.inflate; the layout id fixes which XML is
    // inflated.
    return ViewDataBinding.<LayoutCommunityHomeBinding>inflateInternal(inflater, R.layout.layout_community_home, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommunityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommunityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is not attached and any container layout params are not
    // applied.
    return ViewDataBinding.<LayoutCommunityHomeBinding>inflateInternal(inflater, R.layout.layout_community_home, null, false, component);
  }

  public static LayoutCommunityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommunityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout and still carry its layout tag; otherwise the
    // mapper's tag check throws.
    return (LayoutCommunityHomeBinding)bind(component, view, R.layout.layout_community_home);
  }
}
