/*
 * Holds typed references to nineteen views of the adapter_invite_level_content layout: seven
 * ImageViews and twelve TextViews. Most of them form label and icon pairs, such as tvFavourNum
 * with ivFavourNum, and the five TextViews tvChatColor, tvChatNum, tvEx, tvPhoneNum and tvVideoNum
 * have no partner. A subclass resolves every view and passes it in. The constructor sets up the
 * base ViewDataBinding before storing each view in a final field. Because parameters are sorted by
 * name, every ImageView parameter comes before every TextView parameter.
 */
package com.template.module.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.adapter_invite_level_content; its views in alphabetical field order.
 */
public abstract class AdapterInviteLevelContentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivFavourNum;

  @NonNull
  public final android.widget.ImageView ivLevelModel;

  @NonNull
  public final android.widget.ImageView ivReadedNum;

  @NonNull
  public final android.widget.ImageView ivRecommend;

  @NonNull
  public final android.widget.ImageView ivSearch;

  @NonNull
  public final android.widget.ImageView ivTopMessage;

  @NonNull
  public final android.widget.ImageView ivTopMoments;

  @NonNull
  public final android.widget.TextView tvChatColor;

  @NonNull
  public final android.widget.TextView tvChatNum;

  @NonNull
  public final android.widget.TextView tvEx;

  @NonNull
  public final android.widget.TextView tvFavourNum;

  @NonNull
  public final android.widget.TextView tvLevelModel;

  @NonNull
  public final android.widget.TextView tvPhoneNum;

  @NonNull
  public final android.widget.TextView tvReadedNum;

  @NonNull
  public final android.widget.TextView tvRecommend;

  @NonNull
  public final android.widget.TextView tvSearch;

  @NonNull
  public final android.widget.TextView tvTopMessage;

  @NonNull
  public final android.widget.TextView tvTopMoments;

  @NonNull
  public final android.widget.TextView tvVideoNum;

  /**
   * The constructor takes twelve TextView parameters in a row, so if the caller's order shifts,
   * the code still compiles and runs. The only sign is text showing up in the wrong view.
   */
  protected AdapterInviteLevelContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivFavourNum,
      android.widget.ImageView ivLevelModel,
      android.widget.ImageView ivReadedNum,
      android.widget.ImageView ivRecommend,
      android.widget.ImageView ivSearch,
      android.widget.ImageView ivTopMessage,
      android.widget.ImageView ivTopMoments,
      android.widget.TextView tvChatColor,
      android.widget.TextView tvChatNum,
      android.widget.TextView tvEx,
      android.widget.TextView tvFavourNum,
      android.widget.TextView tvLevelModel,
      android.widget.TextView tvPhoneNum,
      android.widget.TextView tvReadedNum,
      android.widget.TextView tvRecommend,
      android.widget.TextView tvSearch,
      android.widget.TextView tvTopMessage,
      android.widget.TextView tvTopMoments,
      android.widget.TextView tvVideoNum) {
    // Fields are assigned only after the base constructor returns, so the base class cannot see
    // them during its own setup.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFavourNum = ivFavourNum;
    this.ivLevelModel = ivLevelModel;
    this.ivReadedNum = ivReadedNum;
    this.ivRecommend = ivRecommend;
    this.ivSearch = ivSearch;
    this.ivTopMessage = ivTopMessage;
    this.ivTopMoments = ivTopMoments;
    this.tvChatColor = tvChatColor;
    this.tvChatNum = tvChatNum;
    this.tvEx = tvEx;
    this.tvFavourNum = tvFavourNum;
    this.tvLevelModel = tvLevelModel;
    this.tvPhoneNum = tvPhoneNum;
    this.tvReadedNum = tvReadedNum;
    this.tvRecommend = tvRecommend;
    this.tvSearch = tvSearch;
    this.tvTopMessage = tvTopMessage;
    this.tvTopMoments = tvTopMoments;
    this.tvVideoNum = tvVideoNum;
  }
}
