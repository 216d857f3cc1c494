/*
 * Binds the user_activity_modify_phone layout, rooted in a LinearLayoutCompat, to eight typed view
 * fields. inflate builds the tree and, if attachToParent is set, adds it to the given parent
 * before calling bind. bind looks up each child once and returns a binding only when all eight
 * exist; otherwise it throws, naming the first missing one. Callers reach the root through getRoot
 * and the children through the public final fields.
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

public final class UserActivityModifyPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView area;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llModifyPhone;

  @NonNull
  public final WtTitleBar titleBar;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCurrentPhone;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees every argument
   * is non-null.
   */
  private UserActivityModifyPhoneBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView area,
      @NonNull TextView confirm, @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull LinearLayout llModifyPhone, @NonNull WtTitleBar titleBar, @NonNull TextView tvCode,
      @NonNull TextView tvCurrentPhone) {
    this.rootView = rootView;
    this.area = area;
    this.confirm = confirm;
    this.etCode = etCode;
    this.etPhone = etPhone;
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
  public static UserActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is created detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root. With true, inflate
    // would hand back parent instead, and the cast in bind could fail.
    View root = inflater.inflate(R.layout.user_activity_modify_phone, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityModifyPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order matters for error reporting: area is checked first, so a layout missing both
    // area and et_phone reports only area.
    missingId: {
      id = R.id.area;
      TextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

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

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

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

      // Parameter order here must line up with the constructor. area, confirm, tvCode and
      // tvCurrentPhone are all TextView, so a swap among them would build and silently bind the
      // wrong views.
      return new UserActivityModifyPhoneBinding((LinearLayoutCompat) rootView, area, confirm, etCode,
          etPhone, llModifyPhone, titleBar, tvCode, tvCurrentPhone);
    }
    // id still holds the failed step's value because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
