/*
 * Binds the user_activity_modify_password layout, whose root is a LinearLayoutCompat, to seven
 * typed view fields. inflate creates the tree, optionally adds it to a parent, then defers to
 * bind. bind finds each child by id in field order and returns a fully populated binding or throws
 * for the first child it cannot find. The fields never change after bind returns.
 */
package com.template.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.base.module.widget.titlebar.WtTitleBar;
import com.template.module.user.R;

public final class UserActivityModifyPasswordBinding implements ViewBinding {
  /**
   * getRoot returns this as LinearLayoutCompat, so the root must really be that type; bind
   * enforces it with a cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final LinearLayout llModifyPhone;

  @NonNull
  public final WtTitleBar titleBar;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCurrentPhone;

  private UserActivityModifyPasswordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView confirm, @NonNull EditText etCode, @NonNull EditText etNewPassword,
      @NonNull LinearLayout llModifyPhone, @NonNull WtTitleBar titleBar, @NonNull TextView tvCode,
      @NonNull TextView tvCurrentPhone) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.etCode = etCode;
    this.etNewPassword = etNewPassword;
    this.llModifyPhone = llModifyPhone;
    this.titleBar = titleBar;
    this.tvCode = tvCode;
    this.tvCurrentPhone = tvCurrentPhone;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; the returned root is the layout's own
    // view, which bind needs for its cast.
    View root = inflater.inflate(R.layout.user_activity_modify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityModifyPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Steps run in the order confirm, et_code, et_new_password, ll_modify_phone, title_bar,
    // tv_code, tv_current_phone. The first null breaks out with id left at that step's value.
    missingId: {
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      // The modify-phone binding also looks up ll_modify_phone. Each lookup is confined to its own
      // root, so both layouts can reuse the name.
      id = R.id.ll_modify_phone;
      LinearLayout llModifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (llModifyPhone == null) {
        break missingId;
      }

      id = R.id.title_bar;
      WtTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_current_phone;
      TextView tvCurrentPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPhone == null) {
        break missingId;
      }

      // The cast happens after all seven lookups, so a wrong root type surfaces as
      // ClassCastException only when every child is present.
      return new UserActivityModifyPasswordBinding((LinearLayoutCompat) rootView, confirm, etCode,
          etNewPassword, llModifyPhone, titleBar, tvCode, tvCurrentPhone);
    }
    // Resolves the numeric id to its package:id/name string for the message; the exception type
    // stays NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
