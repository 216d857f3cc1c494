/*
 * Holds typed references to the views of the adapter_my_moments_item layout, whose root is a
 * LinearLayout. inflate builds the view tree and passes it to bind. bind looks up eighteen
 * required children by id in a fixed order and stops at the first one it cannot find. The root
 * also serves as mView, so twenty fields point into one tree, and the object keeps no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.template.lib.common.ui.widget.CircleImageView;
import com.template.module.user.R;

public final class AdapterMyMomentsItemBinding implements ViewBinding {
  /**
   * This is the top-level LinearLayout returned by getRoot. It is the same object that bind stores
   * in mView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCity;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final LinearLayout layoutPing;

  @NonNull
  public final LinearLayout layoutZhuan;

  @NonNull
  public final RelativeLayout llUser;

  /**
   * Holds the same view as rootView, exposed publicly under this name.
   */
  @NonNull
  public final LinearLayout mView;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPing;

  @NonNull
  public final RoundTextView tvTableTop;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvZan;

  @NonNull
  public final TextView tvZhuan;

  /**
   * The constructor is private, so every instance comes from bind, after each view has passed its
   * null check.
   */
  private AdapterMyMomentsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCity,
      @NonNull ImageView ivLevel, @NonNull ImageView ivLike, @NonNull ImageView ivMore,
      @NonNull CircleImageView ivUser, @NonNull LinearLayout layoutLike,
      @NonNull LinearLayout layoutPing, @NonNull LinearLayout layoutZhuan,
      @NonNull RelativeLayout llUser, @NonNull LinearLayout mView, @NonNull RecyclerView rc,
      @NonNull TextView tvCity, @NonNull TextView tvDetail, @NonNull TextView tvName,
      @NonNull TextView tvPing, @NonNull RoundTextView tvTableTop, @NonNull TextView tvTime,
      @NonNull TextView tvZan, @NonNull TextView tvZhuan) {
    this.rootView = rootView;
    this.ivCity = ivCity;
    this.ivLevel = ivLevel;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.ivUser = ivUser;
    this.layoutLike = layoutLike;
    this.layoutPing = layoutPing;
    this.layoutZhuan = layoutZhuan;
    this.llUser = llUser;
    this.mView = mView;
    this.rc = rc;
    this.tvCity = tvCity;
    this.tvDetail = tvDetail;
    this.tvName = tvName;
    this.tvPing = tvPing;
    this.tvTableTop = tvTableTop;
    this.tvTime = tvTime;
    this.tvZan = tvZan;
    this.tvZhuan = tvZhuan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMyMomentsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMyMomentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root by hand, so the returned binding wraps the layout
    // root rather than the parent. When attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.adapter_my_moments_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMyMomentsItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a missing view breaks out while id still holds the id that failed. The code
    // after the block turns that id into the error message.
    missingId: {
      id = R.id.ivCity;
      ImageView ivCity = ViewBindings.findChildViewById(rootView, id);
      if (ivCity == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivUser;
      CircleImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.layoutLike;
      LinearLayout layoutLike = ViewBindings.findChildViewById(rootView, id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.layoutPing;
      LinearLayout layoutPing = ViewBindings.findChildViewById(rootView, id);
      if (layoutPing == null) {
        break missingId;
      }

      id = R.id.layoutZhuan;
      LinearLayout layoutZhuan = ViewBindings.findChildViewById(rootView, id);
      if (layoutZhuan == null) {
        break missingId;
      }

      id = R.id.ll_user;
      RelativeLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      // The root itself is used as mView, so this step does no lookup and cannot fail. The cast
      // requires the layout's root to be a LinearLayout.
      LinearLayout mView = (LinearLayout) rootView;

      id = R.id.rc;
      RecyclerView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPing;
      TextView tvPing = ViewBindings.findChildViewById(rootView, id);
      if (tvPing == null) {
        break missingId;
      }

      id = R.id.tv_table_top;
      RoundTextView tvTableTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTableTop == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvZan;
      TextView tvZan = ViewBindings.findChildViewById(rootView, id);
      if (tvZan == null) {
        break missingId;
      }

      id = R.id.tvZhuan;
      TextView tvZhuan = ViewBindings.findChildViewById(rootView, id);
      if (tvZhuan == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups have returned a view.
      return new AdapterMyMomentsItemBinding((LinearLayout) rootView, ivCity, ivLevel, ivLike,
          ivMore, ivUser, layoutLike, layoutPing, layoutZhuan, llUser, mView, rc, tvCity, tvDetail,
          tvName, tvPing, tvTableTop, tvTime, tvZan, tvZhuan);
    }
    // getResourceName turns the numeric id into its name in the form package:type/entry. For
    // example, if tvZan is the first view not found, the message names the tvZan id.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once with a NullPointerException naming the first missing view, instead of
    // returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
