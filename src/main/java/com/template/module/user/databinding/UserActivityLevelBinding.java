/*
 * Gives typed access to the views of the user_activity_level layout. inflate builds the view tree
 * and passes it to bind. bind looks up each required child once, in a fixed order, and either
 * returns a binding whose final fields all point into that tree or throws naming the first id it
 * could not find. Nothing changes after construction.
 */
package com.template.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.base.module.widget.titlebar.WtTitleBar;
import com.template.module.user.R;

public final class UserActivityLevelBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView ivInvite;

  @NonNull
  public final RecyclerView rlContent;

  @NonNull
  public final RecyclerView rlTitle;

  @NonNull
  public final WtTitleBar titleBar;

  @NonNull
  public final View topView;

  private UserActivityLevelBinding(@NonNull ScrollView rootView, @NonNull TextView ivInvite,
      @NonNull RecyclerView rlContent, @NonNull RecyclerView rlTitle,
      @NonNull WtTitleBar titleBar, @NonNull View topView) {
    this.rootView = rootView;
    this.ivInvite = ivInvite;
    this.rlContent = rlContent;
    this.rlTitle = rlTitle;
    this.titleBar = titleBar;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that a given parent still supplies layout params while the
    // returned root is the layout's own view. Attaching is done by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.user_activity_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityLevelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the missing view's
    // id. Lookups stop at the first failure, so with both rl_title and top_view absent only
    // rl_title is reported.
    missingId: {
      id = R.id.iv_invite;
      TextView ivInvite = ViewBindings.findChildViewById(rootView, id);
      if (ivInvite == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RecyclerView rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RecyclerView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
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

      // Reached only when all five views were found; a root that is not a ScrollView fails here
      // with ClassCastException.
      return new UserActivityLevelBinding((ScrollView) rootView, ivInvite, rlContent, rlTitle,
          titleBar, topView);
    }
    // getResourceName gives the readable package:id/name form, so the message names the entry
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
