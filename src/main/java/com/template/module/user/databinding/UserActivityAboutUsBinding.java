/*
 * Binds user_activity_about_us: three LinearLayout children and a WtTitleBar under a LinearLayout
 * root, each found by ID. Both inflate overloads pass the inflated view to bind, which either
 * returns a fully populated instance or throws an exception naming the first missing ID.
 */
package com.template.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.base.module.widget.titlebar.WtTitleBar;
import com.template.module.user.R;

public final class UserActivityAboutUsBinding implements ViewBinding {
  /**
   * getRoot narrows the ViewBinding return type to LinearLayout, so callers can use LinearLayout
   * methods without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNorms;

  @NonNull
  public final LinearLayout llPrivac;

  @NonNull
  public final LinearLayout llUserProtocol;

  @NonNull
  public final WtTitleBar titleBar;

  private UserActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNorms,
      @NonNull LinearLayout llPrivac, @NonNull LinearLayout llUserProtocol,
      @NonNull WtTitleBar titleBar) {
    this.rootView = rootView;
    this.llNorms = llNorms;
    this.llPrivac = llPrivac;
    this.llUserProtocol = llUserProtocol;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. If attachToParent is true, addView then
    // appends the root at the end of the parent's children.
    View root = inflater.inflate(R.layout.user_activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityAboutUsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so the exception can name it.
    int id;
    missingId: {
      // The search runs in this order: ll_norms, ll_privac, ll_user_protocol, title_bar. If
      // ll_privac and title_bar were both absent, only ll_privac would be named.
      id = R.id.ll_norms;
      LinearLayout llNorms = ViewBindings.findChildViewById(rootView, id);
      if (llNorms == null) {
        break missingId;
      }

      id = R.id.ll_privac;
      LinearLayout llPrivac = ViewBindings.findChildViewById(rootView, id);
      if (llPrivac == null) {
        break missingId;
      }

      id = R.id.ll_user_protocol;
      LinearLayout llUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llUserProtocol == null) {
        break missingId;
      }

      id = R.id.title_bar;
      WtTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new UserActivityAboutUsBinding((LinearLayout) rootView, llNorms, llPrivac,
          llUserProtocol, titleBar);
    }
    // getResourceName returns the full "package:id/entry" form, so the message reads like "Missing
    // required view with ID: <package>:id/title_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
