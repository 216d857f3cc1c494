/*
 * Binds user_activity_forget_password under a FrameLayout root: two EditTexts, a WtTitleBar, a
 * plain View and four TextViews. Either inflate overload leads into bind, which searches eight IDs
 * in order and throws NullPointerException naming the first one not found. Only a complete set
 * reaches the private constructor.
 */
package com.template.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.base.module.widget.titlebar.WtTitleBar;
import com.template.module.user.R;

public final class UserActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final WtTitleBar titleBar;

  /**
   * Because topView is a plain View, no cast is applied to it, and any view class carrying the
   * top_view ID satisfies the lookup.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTips;

  private UserActivityForgetPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull WtTitleBar titleBar,
      @NonNull View topView, @NonNull TextView tvArea, @NonNull TextView tvGetCode,
      @NonNull TextView tvNext, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.titleBar = titleBar;
    this.topView = topView;
    this.tvArea = tvArea;
    this.tvGetCode = tvGetCode;
    this.tvNext = tvNext;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_forget_password, parent, false);
    // addView appends the view at the end of the parent's child list, after inflation has
    // finished.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so the exception can name it.
    int id;
    missingId: {
      // This ID is etCode in camel case, while the rest use snake case. The lookup uses
      // R.id.etCode exactly as written, so the layout must declare that exact ID.
      id = R.id.etCode;
      // The assignment to EditText casts the generic result. A view with this ID but of another
      // class throws ClassCastException instead of the missing-ID error.
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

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

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all eight lookups succeed. A layout with a wrong root
      // type and a missing child therefore reports the missing child first.
      return new UserActivityForgetPasswordBinding((FrameLayout) rootView, etCode, etPhone,
          titleBar, topView, tvArea, tvGetCode, tvNext, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
