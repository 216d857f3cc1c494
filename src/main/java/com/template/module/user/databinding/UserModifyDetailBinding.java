/*
 * Binds the views of the user_modify_detail layout to typed, final fields, so callers can reach
 * each row container, value text, header image and title bar without repeated lookups. Both
 * inflate overloads end in bind, and a caller may also pass an already inflated view straight to
 * bind. bind looks up every required id under the given root and builds the binding only when all
 * of them are found. The first absent id stops the lookup and is reported by name in a
 * NullPointerException.
 */
package com.template.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.library.YLCircleImageView;
import com.template.base.module.widget.titlebar.WtTitleBar;
import com.template.module.user.R;

/**
 * References are captured once, at bind time. Because the fields are final, they keep pointing at
 * the same view objects even if the hierarchy is later changed.
 */
public final class UserModifyDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to LinearLayout;
   * the cast in bind guarantees that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YLCircleImageView ivHead;

  @NonNull
  public final ImageView ivTipsClose;

  @NonNull
  public final TextView left;

  @NonNull
  public final LinearLayout llAppearance;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final LinearLayout llDegree;

  @NonNull
  public final LinearLayout llEmotion;

  @NonNull
  public final LinearLayout llFigure;

  @NonNull
  public final LinearLayout llHeight;

  @NonNull
  public final LinearLayout llHobby;

  /**
   * Typed RelativeLayout, unlike the LinearLayout fields beside it, so a view of another class
   * under ll_love makes bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout llLove;

  @NonNull
  public final LinearLayout llNickName;

  @NonNull
  public final LinearLayout llOccupation;

  @NonNull
  public final LinearLayout llSeek;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final LinearLayout llUploadHead;

  @NonNull
  public final LinearLayout llWeight;

  @NonNull
  public final ImageView right;

  @NonNull
  public final WtTitleBar titleBar;

  @NonNull
  public final TextView tvAppearance;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvEducation;

  @NonNull
  public final TextView tvEmotion;

  @NonNull
  public final TextView tvFigure;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvHobby;

  @NonNull
  public final TextView tvLove;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOcc;

  @NonNull
  public final TextView tvSeek;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvWeight;

  /**
   * Private, so a binding can only come from bind, which has already checked that every argument
   * was found; the constructor only stores the references.
   */
  private UserModifyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull YLCircleImageView ivHead, @NonNull ImageView ivTipsClose, @NonNull TextView left,
      @NonNull LinearLayout llAppearance, @NonNull LinearLayout llBirthday,
      @NonNull LinearLayout llCity, @NonNull LinearLayout llDegree, @NonNull LinearLayout llEmotion,
      @NonNull LinearLayout llFigure, @NonNull LinearLayout llHeight, @NonNull LinearLayout llHobby,
      @NonNull RelativeLayout llLove, @NonNull LinearLayout llNickName,
      @NonNull LinearLayout llOccupation, @NonNull LinearLayout llSeek, @NonNull LinearLayout llTips,
      @NonNull LinearLayout llUploadHead, @NonNull LinearLayout llWeight, @NonNull ImageView right,
      @NonNull WtTitleBar titleBar, @NonNull TextView tvAppearance, @NonNull TextView tvBirthday,
      @NonNull TextView tvCity, @NonNull TextView tvEducation, @NonNull TextView tvEmotion,
      @NonNull TextView tvFigure, @NonNull TextView tvHeight, @NonNull TextView tvHobby,
      @NonNull TextView tvLove, @NonNull TextView tvNickname, @NonNull TextView tvOcc,
      @NonNull TextView tvSeek, @NonNull TextView tvTips, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivTipsClose = ivTipsClose;
    this.left = left;
    this.llAppearance = llAppearance;
    this.llBirthday = llBirthday;
    this.llCity = llCity;
    this.llDegree = llDegree;
    this.llEmotion = llEmotion;
    this.llFigure = llFigure;
    this.llHeight = llHeight;
    this.llHobby = llHobby;
    this.llLove = llLove;
    this.llNickName = llNickName;
    this.llOccupation = llOccupation;
    this.llSeek = llSeek;
    this.llTips = llTips;
    this.llUploadHead = llUploadHead;
    this.llWeight = llWeight;
    this.right = right;
    this.titleBar = titleBar;
    this.tvAppearance = tvAppearance;
    this.tvBirthday = tvBirthday;
    this.tvCity = tvCity;
    this.tvEducation = tvEducation;
    this.tvEmotion = tvEmotion;
    this.tvFigure = tvFigure;
    this.tvHeight = tvHeight;
    this.tvHobby = tvHobby;
    this.tvLove = tvLove;
    this.tvNickname = tvNickname;
    this.tvOcc = tvOcc;
    this.tvSeek = tvSeek;
    this.tvTips = tvTips;
    this.tvWeight = tvWeight;
  }

  /**
   * Returns the view bind was given, not any parent it may have been added to by inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and attaches nothing, so the root's layout_* attributes are not
   * resolved against any container.
   */
  @NonNull
  public static UserModifyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static UserModifyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the
    // parent's type while still returning the inflated root itself. With true it would return
    // parent, which bind could not use as this layout's root.
    View root = inflater.inflate(R.layout.user_modify_detail, parent, false);
    if (attachToParent) {
      // Attached here, after inflation, so the same root view goes on to bind whether or not it
      // was added.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry this layout's ids, not only one produced by inflate.
   * rootView itself must be a LinearLayout because of the cast at construction.
   */
  @NonNull
  public static UserModifyDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Labeled block used as the single exit for every failed lookup. break missingId skips the
    // return and lands on the error path below, so each check needs one line instead of its own
    // throw.
    missingId: {
      id = R.id.iv_head;
      // findChildViewById searches rootView's descendants and returns null when no view carries
      // the id. The generic result is cast to the declared type on assignment, so a view of
      // another class raises ClassCastException instead of reaching the null check.
      YLCircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_tips_close;
      ImageView ivTipsClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsClose == null) {
        break missingId;
      }

      id = R.id.left;
      TextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.ll_appearance;
      LinearLayout llAppearance = ViewBindings.findChildViewById(rootView, id);
      if (llAppearance == null) {
        break missingId;
      }

      id = R.id.ll_birthday;
      LinearLayout llBirthday = ViewBindings.findChildViewById(rootView, id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.ll_city;
      LinearLayout llCity = ViewBindings.findChildViewById(rootView, id);
      if (llCity == null) {
        break missingId;
      }

      id = R.id.ll_degree;
      LinearLayout llDegree = ViewBindings.findChildViewById(rootView, id);
      if (llDegree == null) {
        break missingId;
      }

      id = R.id.ll_emotion;
      LinearLayout llEmotion = ViewBindings.findChildViewById(rootView, id);
      if (llEmotion == null) {
        break missingId;
      }

      id = R.id.ll_figure;
      LinearLayout llFigure = ViewBindings.findChildViewById(rootView, id);
      if (llFigure == null) {
        break missingId;
      }

      id = R.id.ll_height;
      LinearLayout llHeight = ViewBindings.findChildViewById(rootView, id);
      if (llHeight == null) {
        break missingId;
      }

      id = R.id.ll_hobby;
      LinearLayout llHobby = ViewBindings.findChildViewById(rootView, id);
      if (llHobby == null) {
        break missingId;
      }

      id = R.id.ll_love;
      RelativeLayout llLove = ViewBindings.findChildViewById(rootView, id);
      if (llLove == null) {
        break missingId;
      }

      id = R.id.ll_nick_name;
      LinearLayout llNickName = ViewBindings.findChildViewById(rootView, id);
      if (llNickName == null) {
        break missingId;
      }

      id = R.id.ll_occupation;
      LinearLayout llOccupation = ViewBindings.findChildViewById(rootView, id);
      if (llOccupation == null) {
        break missingId;
      }

      id = R.id.ll_seek;
      LinearLayout llSeek = ViewBindings.findChildViewById(rootView, id);
      if (llSeek == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.ll_upload_head;
      LinearLayout llUploadHead = ViewBindings.findChildViewById(rootView, id);
      if (llUploadHead == null) {
        break missingId;
      }

      id = R.id.ll_weight;
      LinearLayout llWeight = ViewBindings.findChildViewById(rootView, id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.title_bar;
      WtTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_appearance;
      TextView tvAppearance = ViewBindings.findChildViewById(rootView, id);
      if (tvAppearance == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_education;
      TextView tvEducation = ViewBindings.findChildViewById(rootView, id);
      if (tvEducation == null) {
        break missingId;
      }

      id = R.id.tv_emotion;
      TextView tvEmotion = ViewBindings.findChildViewById(rootView, id);
      if (tvEmotion == null) {
        break missingId;
      }

      id = R.id.tv_figure;
      TextView tvFigure = ViewBindings.findChildViewById(rootView, id);
      if (tvFigure == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_hobby;
      TextView tvHobby = ViewBindings.findChildViewById(rootView, id);
      if (tvHobby == null) {
        break missingId;
      }

      id = R.id.tv_love;
      TextView tvLove = ViewBindings.findChildViewById(rootView, id);
      if (tvLove == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_occ;
      TextView tvOcc = ViewBindings.findChildViewById(rootView, id);
      if (tvOcc == null) {
        break missingId;
      }

      id = R.id.tv_seek;
      TextView tvSeek = ViewBindings.findChildViewById(rootView, id);
      if (tvSeek == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null. Any root other than a
      // LinearLayout makes this cast throw ClassCastException.
      return new UserModifyDetailBinding((LinearLayout) rootView, ivHead, ivTipsClose, left,
          llAppearance, llBirthday, llCity, llDegree, llEmotion, llFigure, llHeight, llHobby, llLove,
          llNickName, llOccupation, llSeek, llTips, llUploadHead, llWeight, right, titleBar,
          tvAppearance, tvBirthday, tvCity, tvEducation, tvEmotion, tvFigure, tvHeight, tvHobby,
          tvLove, tvNickname, tvOcc, tvSeek, tvTips, tvWeight);
    }
    // Only reached through a break, so id holds the first missing view in lookup order. For
    // example, if every view through ll_birthday is found but ll_city is not, id is R.id.ll_city
    // and the message ends with its full name in the package:id/ll_city form.
    String missingId = rootView.getResources().getResourceName(id);
    // Signalled as a NullPointerException, so callers that catch only other exception types will
    // not intercept a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
