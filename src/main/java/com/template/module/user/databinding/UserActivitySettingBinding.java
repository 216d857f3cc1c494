/*
 * Holds typed references to the twelve required child views of the user_activity_setting layout,
 * whose root is a FrameLayout. Both inflate overloads build the view tree and hand it to bind,
 * which looks up every child by id and passes them all to the private constructor. As a result,
 * every public field is assigned exactly once and is never null. If any lookup fails, bind throws
 * before an object is built, so callers get either a complete binding or no binding.
 */
package com.template.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.base.module.widget.titlebar.WtTitleBar;
import com.template.module.user.R;

public final class UserActivitySettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardUpload;

  @NonNull
  public final LinearLayout llAboutAs;

  @NonNull
  public final LinearLayout llBlackList;

  @NonNull
  public final LinearLayout llCheckVersion;

  @NonNull
  public final LinearLayout llDeleteAccount;

  @NonNull
  public final LinearLayout llModifyPassword;

  @NonNull
  public final LinearLayout llModifyPhone;

  @NonNull
  public final LinearLayout llNewMessage;

  @NonNull
  public final LinearLayout llOpeninstall;

  @NonNull
  public final WtTitleBar titleBar;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvOpeninstall;

  /**
   * Private, so the only way to get an instance is bind, which has already confirmed that each
   * argument was found.
   */
  private UserActivitySettingBinding(@NonNull FrameLayout rootView, @NonNull CardView cardUpload,
      @NonNull LinearLayout llAboutAs, @NonNull LinearLayout llBlackList,
      @NonNull LinearLayout llCheckVersion, @NonNull LinearLayout llDeleteAccount,
      @NonNull LinearLayout llModifyPassword, @NonNull LinearLayout llModifyPhone,
      @NonNull LinearLayout llNewMessage, @NonNull LinearLayout llOpeninstall,
      @NonNull WtTitleBar titleBar, @NonNull TextView tvLogout, @NonNull TextView tvOpeninstall) {
    this.rootView = rootView;
    this.cardUpload = cardUpload;
    this.llAboutAs = llAboutAs;
    this.llBlackList = llBlackList;
    this.llCheckVersion = llCheckVersion;
    this.llDeleteAccount = llDeleteAccount;
    this.llModifyPassword = llModifyPassword;
    this.llModifyPhone = llModifyPhone;
    this.llNewMessage = llNewMessage;
    this.llOpeninstall = llOpeninstall;
    this.titleBar = titleBar;
    this.tvLogout = tvLogout;
    this.tvOpeninstall = tvOpeninstall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the exact view that bind received, which is the top of the tree that inflate built.
    return rootView;
  }

  @NonNull
  public static UserActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attachToParent is true. The parent only supplies the root's
    // layout params, and attaching is done separately so that the inflater returns the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.user_activity_setting, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; it is dereferenced here without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivitySettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, id names it.
    int id;
    missingId: {
      // The lookup order decides which id is reported. For example, if both card_upload and
      // tv_logout are absent, the message names card_upload, because the first break skips every
      // later lookup.
      id = R.id.card_upload;
      CardView cardUpload = ViewBindings.findChildViewById(rootView, id);
      if (cardUpload == null) {
        break missingId;
      }

      id = R.id.ll_about_as;
      LinearLayout llAboutAs = ViewBindings.findChildViewById(rootView, id);
      if (llAboutAs == null) {
        break missingId;
      }

      id = R.id.ll_black_list;
      LinearLayout llBlackList = ViewBindings.findChildViewById(rootView, id);
      if (llBlackList == null) {
        break missingId;
      }

      id = R.id.ll_check_version;
      LinearLayout llCheckVersion = ViewBindings.findChildViewById(rootView, id);
      if (llCheckVersion == null) {
        break missingId;
      }

      id = R.id.ll_delete_account;
      LinearLayout llDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteAccount == null) {
        break missingId;
      }

      id = R.id.ll_modify_password;
      LinearLayout llModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (llModifyPassword == null) {
        break missingId;
      }

      id = R.id.ll_modify_phone;
      LinearLayout llModifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (llModifyPhone == null) {
        break missingId;
      }

      id = R.id.ll_new_message;
      LinearLayout llNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (llNewMessage == null) {
        break missingId;
      }

      id = R.id.ll_openinstall;
      LinearLayout llOpeninstall = ViewBindings.findChildViewById(rootView, id);
      if (llOpeninstall == null) {
        break missingId;
      }

      id = R.id.title_bar;
      WtTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_openinstall;
      TextView tvOpeninstall = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeninstall == null) {
        break missingId;
      }

      // Reached only after all twelve lookups have returned non-null views.
      return new UserActivitySettingBinding((FrameLayout) rootView, cardUpload, llAboutAs,
          llBlackList, llCheckVersion, llDeleteAccount, llModifyPassword, llModifyPhone,
          llNewMessage, llOpeninstall, titleBar, tvLogout, tvOpeninstall);
    }
    // getResourceName turns the failed id into its package:type/entry text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partially filled binding is ever returned; a missing view surfaces here instead of later
    // as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
