/*
 * Exposes the push icon, the ll_question container, the title bar and the tv_psuh text of the
 * user_push layout. inflate turns the layout resource into views and delegates to bind, which
 * resolves the four IDs in declaration order. The binding is constructed only after all four are
 * found. Fields are final and set once in the private constructor, so a binding never holds a
 * partly resolved set of views.
 */
package com.template.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.base.module.widget.titlebar.WtTitleBar;
import com.template.module.user.R;

public final class UserPushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPush;

  @NonNull
  public final LinearLayout llQuestion;

  @NonNull
  public final WtTitleBar titleBar;

  @NonNull
  public final TextView tvPsuh;

  private UserPushBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPush,
      @NonNull LinearLayout llQuestion, @NonNull WtTitleBar titleBar, @NonNull TextView tvPsuh) {
    this.rootView = rootView;
    this.ivPush = ivPush;
    this.llQuestion = llQuestion;
    this.titleBar = titleBar;
    this.tvPsuh = tvPsuh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed to inflate so that layout params come from it, but attaching
    // happens through addView only when asked.
    View root = inflater.inflate(R.layout.user_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPushBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if ivPush is present but ll_question is absent, id stays at R.id.ll_question
    // and the break skips the title_bar and tv_psuh lookups. The exception then names ll_question.
    missingId: {
      id = R.id.ivPush;
      ImageView ivPush = ViewBindings.findChildViewById(rootView, id);
      if (ivPush == null) {
        break missingId;
      }

      id = R.id.ll_question;
      LinearLayout llQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llQuestion == null) {
        break missingId;
      }

      id = R.id.title_bar;
      WtTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_psuh;
      TextView tvPsuh = ViewBindings.findChildViewById(rootView, id);
      if (tvPsuh == null) {
        break missingId;
      }

      return new UserPushBinding((LinearLayout) rootView, ivPush, llQuestion, titleBar, tvPsuh);
    }
    // getResourceName turns the numeric ID back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
