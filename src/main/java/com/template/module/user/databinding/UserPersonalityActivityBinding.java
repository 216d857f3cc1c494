/*
 * Holds typed references to the list and the title bar of the user_personality_activity layout.
 * Both inflate overloads end in bind, and they add the layout to a parent only on request. bind
 * checks rl_list and then title_bar, in that order, and throws on the first one that is absent, so
 * a caller gets either both views or an exception.
 */
package com.template.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.base.module.widget.titlebar.WtTitleBar;
import com.template.module.user.R;

public final class UserPersonalityActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final WtTitleBar titleBar;

  private UserPersonalityActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlList, @NonNull WtTitleBar titleBar) {
    this.rootView = rootView;
    this.rlList = rlList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPersonalityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPersonalityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_personality_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPersonalityActivityBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried. For example, with rl_list missing, the message names rl_list and
    // title_bar is never looked up.
    int id;
    missingId: {
      id = R.id.rl_list;
      RecyclerView rlList = ViewBindings.findChildViewById(rootView, id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      WtTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so this binding fits only layouts whose root is that
      // type. Any other root type fails here with a ClassCastException.
      return new UserPersonalityActivityBinding((LinearLayout) rootView, rlList, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
