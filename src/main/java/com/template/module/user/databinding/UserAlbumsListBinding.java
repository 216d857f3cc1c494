/*
 * Gives typed access to the eight required views of the user_albums_list layout, under a
 * LinearLayout root. Both inflate overloads inflate the layout and then delegate to bind, which
 * resolves each id and only then calls the private constructor. This guarantees that all fields
 * are set together and are non-null. A failed lookup ends bind with an exception and produces no
 * object.
 */
package com.template.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.library.YLCircleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.template.base.module.widget.titlebar.WtTitleBar;
import com.template.module.user.R;

public final class UserAlbumsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView momentNum;

  @NonNull
  public final YLCircleImageView momentPic;

  @NonNull
  public final LinearLayout momentPicLl;

  @NonNull
  public final TextView persionalNum;

  @NonNull
  public final YLCircleImageView persionalPic;

  @NonNull
  public final LinearLayout persionalPicLl;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final WtTitleBar titleBar2;

  /**
   * Only bind calls this constructor, and only once every view has been found.
   */
  private UserAlbumsListBinding(@NonNull LinearLayout rootView, @NonNull TextView momentNum,
      @NonNull YLCircleImageView momentPic, @NonNull LinearLayout momentPicLl,
      @NonNull TextView persionalNum, @NonNull YLCircleImageView persionalPic,
      @NonNull LinearLayout persionalPicLl, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull WtTitleBar titleBar2) {
    this.rootView = rootView;
    this.momentNum = momentNum;
    this.momentPic = momentPic;
    this.momentPicLl = momentPicLl;
    this.persionalNum = persionalNum;
    this.persionalPic = persionalPic;
    this.persionalPicLl = persionalPicLl;
    this.refreshLayout = refreshLayout;
    this.titleBar2 = titleBar2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that was passed to bind.
    return rootView;
  }

  @NonNull
  public static UserAlbumsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAlbumsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root; parent is used
    // only to supply its layout params.
    View root = inflater.inflate(R.layout.user_albums_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAlbumsListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, id names it.
    int id;
    missingId: {
      // Lookups run in field order. If moment_num is missing, the exception names it even when
      // views later in the list are also absent.
      id = R.id.moment_num;
      TextView momentNum = ViewBindings.findChildViewById(rootView, id);
      if (momentNum == null) {
        break missingId;
      }

      id = R.id.moment_pic;
      YLCircleImageView momentPic = ViewBindings.findChildViewById(rootView, id);
      if (momentPic == null) {
        break missingId;
      }

      id = R.id.moment_pic_ll;
      LinearLayout momentPicLl = ViewBindings.findChildViewById(rootView, id);
      if (momentPicLl == null) {
        break missingId;
      }

      id = R.id.persional_num;
      TextView persionalNum = ViewBindings.findChildViewById(rootView, id);
      if (persionalNum == null) {
        break missingId;
      }

      id = R.id.persional_pic;
      YLCircleImageView persionalPic = ViewBindings.findChildViewById(rootView, id);
      if (persionalPic == null) {
        break missingId;
      }

      id = R.id.persional_pic_ll;
      LinearLayout persionalPicLl = ViewBindings.findChildViewById(rootView, id);
      if (persionalPicLl == null) {
        break missingId;
      }

      // This id is spelled refreshLayout in R.id, unlike the underscored ids around it.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The field and id carry the suffix 2 (titleBar2, title_bar2), so code written against other
      // bindings that use titleBar will not compile against this one.
      id = R.id.title_bar2;
      WtTitleBar titleBar2 = ViewBindings.findChildViewById(rootView, id);
      if (titleBar2 == null) {
        break missingId;
      }

      // Reached only when all eight views were found.
      return new UserAlbumsListBinding((LinearLayout) rootView, momentNum, momentPic, momentPicLl,
          persionalNum, persionalPic, persionalPicLl, refreshLayout, titleBar2);
    }
    // id still holds the id whose lookup returned null; its resource name becomes part of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
