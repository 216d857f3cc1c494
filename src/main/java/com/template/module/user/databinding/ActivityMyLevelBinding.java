/*
 * Gives typed access to the eighteen child views of the activity_my_level layout, rooted at a
 * LinearLayout. Both inflate overloads inflate the layout and pass the tree to bind, which looks
 * up each required child by ID, one after another, under the root. The lookups run in a fixed
 * order and stop at the first view not found, which is reported by resource name in a
 * NullPointerException. Otherwise all eighteen views and the root go into the private constructor,
 * so every public field of a built binding refers to a real view.
 */
package com.template.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.base.module.widget.titlebar.WtTitleBar;
import com.template.module.user.R;

public final class ActivityMyLevelBinding implements ViewBinding {
  /**
   * rootView is private and reached only through getRoot, which narrows the ViewBinding return
   * type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCardBg;

  @NonNull
  public final FrameLayout flMedalBg;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final LinearLayout llTopBg;

  /**
   * pbContainer is declared as a FrameLayout, so only FrameLayout methods are available on it
   * without a cast.
   */
  @NonNull
  public final FrameLayout pbContainer;

  @NonNull
  public final RecyclerView rlContent;

  /**
   * Each field name mirrors its ID in camel case, as title_bar2 becomes titleBar2, so renaming an
   * ID in the layout changes the field a caller must use.
   */
  @NonNull
  public final WtTitleBar titleBar2;

  @NonNull
  public final View topView;

  /**
   * The ten TextView fields from here on follow the alphabetical order of their IDs, the same
   * order bind checks them and the constructor takes them.
   */
  @NonNull
  public final TextView tvCurrentEx;

  @NonNull
  public final TextView tvCurrentLevel;

  @NonNull
  public final TextView tvEx;

  @NonNull
  public final TextView tvExTips;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvInviteNum;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLevelTag;

  @NonNull
  public final TextView tvNextLevel;

  @NonNull
  public final TextView tvRemainEx;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so there is no
   * path that builds a partly filled binding.
   */
  private ActivityMyLevelBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flCardBg,
      @NonNull FrameLayout flMedalBg, @NonNull ImageView ivMedal, @NonNull LinearLayout llTopBg,
      @NonNull FrameLayout pbContainer, @NonNull RecyclerView rlContent,
      @NonNull WtTitleBar titleBar2, @NonNull View topView, @NonNull TextView tvCurrentEx,
      @NonNull TextView tvCurrentLevel, @NonNull TextView tvEx, @NonNull TextView tvExTips,
      @NonNull TextView tvInvite, @NonNull TextView tvInviteNum, @NonNull TextView tvLevel,
      @NonNull TextView tvLevelTag, @NonNull TextView tvNextLevel, @NonNull TextView tvRemainEx) {
    this.rootView = rootView;
    this.flCardBg = flCardBg;
    this.flMedalBg = flMedalBg;
    this.ivMedal = ivMedal;
    this.llTopBg = llTopBg;
    this.pbContainer = pbContainer;
    this.rlContent = rlContent;
    this.titleBar2 = titleBar2;
    this.topView = topView;
    this.tvCurrentEx = tvCurrentEx;
    this.tvCurrentLevel = tvCurrentLevel;
    this.tvEx = tvEx;
    this.tvExTips = tvExTips;
    this.tvInvite = tvInvite;
    this.tvInviteNum = tvInviteNum;
    this.tvLevel = tvLevel;
    this.tvLevelTag = tvLevelTag;
    this.tvNextLevel = tvNextLevel;
    this.tvRemainEx = tvRemainEx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, because attachToRoot is false; addView
    // performs the attach when asked, and bind then checks the inflated tree.
    View root = inflater.inflate(R.layout.activity_my_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyLevelBinding bind(@NonNull View rootView) {
    // The labelled block lets any failed lookup jump straight to the throw with id still holding
    // the failing ID. For example, if tv_level is missing, the checks from fl_card_bg through
    // tv_invite_num pass, id holds R.id.tv_level, and tv_level_tag and later IDs are never looked
    // up.
    int id;
    missingId: {
      id = R.id.fl_card_bg;
      FrameLayout flCardBg = ViewBindings.findChildViewById(rootView, id);
      if (flCardBg == null) {
        break missingId;
      }

      id = R.id.fl_medal_bg;
      FrameLayout flMedalBg = ViewBindings.findChildViewById(rootView, id);
      if (flMedalBg == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.ll_top_bg;
      LinearLayout llTopBg = ViewBindings.findChildViewById(rootView, id);
      if (llTopBg == null) {
        break missingId;
      }

      id = R.id.pb_container;
      FrameLayout pbContainer = ViewBindings.findChildViewById(rootView, id);
      if (pbContainer == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RecyclerView rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.title_bar2;
      WtTitleBar titleBar2 = ViewBindings.findChildViewById(rootView, id);
      if (titleBar2 == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_current_ex;
      TextView tvCurrentEx = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentEx == null) {
        break missingId;
      }

      id = R.id.tv_current_level;
      TextView tvCurrentLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLevel == null) {
        break missingId;
      }

      id = R.id.tv_ex;
      TextView tvEx = ViewBindings.findChildViewById(rootView, id);
      if (tvEx == null) {
        break missingId;
      }

      id = R.id.tv_ex_tips;
      TextView tvExTips = ViewBindings.findChildViewById(rootView, id);
      if (tvExTips == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_invite_num;
      TextView tvInviteNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteNum == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_level_tag;
      TextView tvLevelTag = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTag == null) {
        break missingId;
      }

      id = R.id.tv_next_level;
      TextView tvNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLevel == null) {
        break missingId;
      }

      id = R.id.tv_remain_ex;
      TextView tvRemainEx = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainEx == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityMyLevelBinding((LinearLayout) rootView, flCardBg, flMedalBg, ivMedal,
          llTopBg, pbContainer, rlContent, titleBar2, topView, tvCurrentEx, tvCurrentLevel, tvEx,
          tvExTips, tvInvite, tvInviteNum, tvLevel, tvLevelTag, tvNextLevel, tvRemainEx);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the ID has no name in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
