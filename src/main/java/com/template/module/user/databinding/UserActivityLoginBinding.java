/*
 * Binds the user_activity_login layout, a FrameLayout holding twenty-one required child views, to
 * typed final fields. inflate creates the tree and, when asked, adds it to a parent before handing
 * it to bind. bind resolves the children one by one in field order and builds the binding only
 * when every one of them exists. A single missing child stops the whole bind with an exception
 * naming that child, so a caller never receives a partly filled binding, and the binding is
 * read-only after construction.
 */
package com.template.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.base.module.widget.titlebar.WtTitleBar;
import com.template.lib.common.ui.widget.CircleImageView;
import com.template.module.user.R;

public final class UserActivityLoginBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which narrows the View return type of ViewBinding to
   * FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox ckAgreement;

  @NonNull
  public final CircleImageView cvHead;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etInviteCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView imgShowPsw;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final RelativeLayout rlPasswordLogin;

  @NonNull
  public final RelativeLayout rlPhoneLogin;

  @NonNull
  public final WtTitleBar titleBar;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvForgetPsw;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPasswordLogin;

  @NonNull
  public final TextView tvPhoneLogin;

  @NonNull
  public final TextView userLogin;

  @NonNull
  public final View viewPasswordLogin;

  @NonNull
  public final View viewPhoneLogin;

  /**
   * Only bind calls this, after every lookup has succeeded, which is what lets all fields be
   * declared non-null.
   */
  private UserActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull CheckBox ckAgreement,
      @NonNull CircleImageView cvHead, @NonNull EditText etCode, @NonNull EditText etInviteCode,
      @NonNull EditText etPassword, @NonNull EditText etPhone, @NonNull ImageView imgShowPsw,
      @NonNull LinearLayout llCode, @NonNull LinearLayout llPassword,
      @NonNull RelativeLayout rlPasswordLogin, @NonNull RelativeLayout rlPhoneLogin,
      @NonNull WtTitleBar titleBar, @NonNull View topView, @NonNull TextView tvArea,
      @NonNull TextView tvForgetPsw, @NonNull TextView tvGetCode,
      @NonNull TextView tvPasswordLogin, @NonNull TextView tvPhoneLogin,
      @NonNull TextView userLogin, @NonNull View viewPasswordLogin,
      @NonNull View viewPhoneLogin) {
    this.rootView = rootView;
    this.ckAgreement = ckAgreement;
    this.cvHead = cvHead;
    this.etCode = etCode;
    this.etInviteCode = etInviteCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.imgShowPsw = imgShowPsw;
    this.llCode = llCode;
    this.llPassword = llPassword;
    this.rlPasswordLogin = rlPasswordLogin;
    this.rlPhoneLogin = rlPhoneLogin;
    this.titleBar = titleBar;
    this.topView = topView;
    this.tvArea = tvArea;
    this.tvForgetPsw = tvForgetPsw;
    this.tvGetCode = tvGetCode;
    this.tvPasswordLogin = tvPasswordLogin;
    this.tvPhoneLogin = tvPhoneLogin;
    this.userLogin = userLogin;
    this.viewPasswordLogin = viewPasswordLogin;
    this.viewPhoneLogin = viewPhoneLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout gets no parent layout params and stays detached; the caller
    // places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own FrameLayout even when parent is
    // given, which bind needs for its cast; parent only contributes layout params.
    View root = inflater.inflate(R.layout.user_activity_login, parent, false);
    if (attachToParent) {
      // Attaching happens here instead; attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path below, with id
    // still set to the id being searched, instead of repeating the throw twenty-one times.
    missingId: {
      id = R.id.ck_agreement;
      CheckBox ckAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ckAgreement == null) {
        break missingId;
      }

      id = R.id.cv_head;
      CircleImageView cvHead = ViewBindings.findChildViewById(rootView, id);
      if (cvHead == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etInviteCode;
      EditText etInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (etInviteCode == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.img_show_psw;
      ImageView imgShowPsw = ViewBindings.findChildViewById(rootView, id);
      if (imgShowPsw == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.rl_password_login;
      RelativeLayout rlPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlPasswordLogin == null) {
        break missingId;
      }

      id = R.id.rl_phone_login;
      RelativeLayout rlPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneLogin == null) {
        break missingId;
      }

      // title_bar and top_view are id names shared with the module's other layouts.
      // findChildViewById searches only the children of rootView, so a title bar in another screen
      // never satisfies this lookup.
      id = R.id.title_bar;
      WtTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_forget_psw;
      TextView tvForgetPsw = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPsw == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_password_login;
      TextView tvPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLogin == null) {
        break missingId;
      }

      id = R.id.tv_phone_login;
      TextView tvPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLogin == null) {
        break missingId;
      }

      id = R.id.user_login;
      TextView userLogin = ViewBindings.findChildViewById(rootView, id);
      if (userLogin == null) {
        break missingId;
      }

      id = R.id.view_password_login;
      View viewPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewPasswordLogin == null) {
        break missingId;
      }

      id = R.id.view_phone_login;
      View viewPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoneLogin == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Six parameters are TextView,
      // four are EditText and three are View, so swapping two of the same type would still build
      // but wire the wrong views.
      return new UserActivityLoginBinding((FrameLayout) rootView, ckAgreement, cvHead, etCode,
          etInviteCode, etPassword, etPhone, imgShowPsw, llCode, llPassword, rlPasswordLogin,
          rlPhoneLogin, titleBar, topView, tvArea, tvForgetPsw, tvGetCode, tvPasswordLogin,
          tvPhoneLogin, userLogin, viewPasswordLogin, viewPhoneLogin);
    }
    // Example: if cv_head were absent from the layout, id holds R.id.cv_head at the break and the
    // message ends with its package:id/cv_head name. Later views such as et_phone are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
