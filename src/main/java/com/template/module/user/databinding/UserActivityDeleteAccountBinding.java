/*
 * Binds user_activity_delete_account under a LinearLayoutCompat root: an EditText, a LinearLayout,
 * a WtTitleBar and three TextViews, each located by ID. Callers either inflate through one of the
 * overloads or pass an existing view to bind. Both routes check the six IDs in a fixed order and
 * throw on the first absent one, so a returned binding is always complete.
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

public final class UserActivityDeleteAccountBinding implements ViewBinding {
  /**
   * LinearLayoutCompat extends ViewGroup, not LinearLayout. A layout whose root is a plain
   * LinearLayout would therefore fail the cast in bind with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText etCode2;

  @NonNull
  public final LinearLayout llModifyPhone;

  @NonNull
  public final WtTitleBar titleBar;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPhone;

  private UserActivityDeleteAccountBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText etCode2, @NonNull LinearLayout llModifyPhone,
      @NonNull WtTitleBar titleBar, @NonNull TextView tvCode, @NonNull TextView tvConfirm,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.etCode2 = etCode2;
    this.llModifyPhone = llModifyPhone;
    this.titleBar = titleBar;
    this.tvCode = tvCode;
    this.tvConfirm = tvConfirm;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only feeds layout parameters here. The view is attached, if at all, by
    // the explicit addView that follows.
    View root = inflater.inflate(R.layout.user_activity_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityDeleteAccountBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so the exception can name it.
    int id;
    missingId: {
      // et_code2 is checked first, so if it is missing the error names it even when later IDs such
      // as tv_phone are missing too.
      id = R.id.et_code2;
      EditText etCode2 = ViewBindings.findChildViewById(rootView, id);
      if (etCode2 == null) {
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

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // All six lookups passed. The constructor stores the views as given, and the final fields
      // keep them for the binding's lifetime.
      return new UserActivityDeleteAccountBinding((LinearLayoutCompat) rootView, etCode2,
          llModifyPhone, titleBar, tvCode, tvConfirm, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
