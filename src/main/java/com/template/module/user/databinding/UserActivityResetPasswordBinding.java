/*
 * Binds the user_activity_reset_password layout, rooted in a FrameLayout, to six typed view
 * fields. inflate produces the tree and passes it to bind, which resolves every child by id and
 * yields a binding only if all six are present; otherwise it throws, naming the first missing id.
 * After construction the binding is a fixed set of references into one view tree.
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

public final class UserActivityResetPasswordBinding implements ViewBinding {
  /**
   * Exposed via getRoot, whose FrameLayout return type relies on the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordAgain;

  @NonNull
  public final WtTitleBar titleBar;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTips;

  private UserActivityResetPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etPassword, @NonNull EditText etPasswordAgain,
      @NonNull WtTitleBar titleBar, @NonNull View topView, @NonNull TextView tvConfirm,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etPasswordAgain = etPasswordAgain;
    this.titleBar = titleBar;
    this.topView = topView;
    this.tvConfirm = tvConfirm;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, lends layout params only; the layout's own root is what gets bound.
    View root = inflater.inflate(R.layout.user_activity_reset_password, parent, false);
    if (attachToParent) {
      // Attaching is manual so the view given to bind stays the layout root; parent must be
      // non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityResetPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: a layout lacking tv_confirm passes the first four steps, breaks with id set to
    // R.id.tv_confirm, and never checks tv_tips.
    missingId: {
      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_again;
      EditText etPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordAgain == null) {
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

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // etPassword and etPasswordAgain are both EditText, so their order here must follow the
      // constructor exactly; swapping them would still build.
      return new UserActivityResetPasswordBinding((FrameLayout) rootView, etPassword, etPasswordAgain,
          titleBar, topView, tvConfirm, tvTips);
    }
    // The message carries the package:id/name form of the missing id, for example ending in
    // id/tv_confirm in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
