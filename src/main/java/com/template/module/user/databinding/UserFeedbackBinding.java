/*
 * Collects typed references to the nine required views of the user_feedback layout, rooted in a
 * LinearLayout. The inflate overloads inflate the layout and pass its root to bind. bind resolves
 * the ids in a fixed order and constructs the binding only after every one is found. The first
 * absent id stops the search and is reported in a NullPointerException, so no field of a returned
 * binding is ever null.
 */
package com.template.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.base.module.widget.titlebar.WtTitleBar;
import com.template.module.user.R;

public final class UserFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final LinearLayout llQuestion;

  @NonNull
  public final LinearLayout llUpload;

  @NonNull
  public final FrameLayout picBackground;

  @NonNull
  public final RecyclerView rlUpload;

  @NonNull
  public final WtTitleBar titleBar;

  @NonNull
  public final TextView tvFeedbackLimit;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvSave;

  /**
   * Private, so every instance comes from bind with all ten arguments already checked for null.
   */
  private UserFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText etFeedback,
      @NonNull LinearLayout llQuestion, @NonNull LinearLayout llUpload,
      @NonNull FrameLayout picBackground, @NonNull RecyclerView rlUpload,
      @NonNull WtTitleBar titleBar, @NonNull TextView tvFeedbackLimit, @NonNull TextView tvQuestion,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etFeedback = etFeedback;
    this.llQuestion = llQuestion;
    this.llUpload = llUpload;
    this.picBackground = picBackground;
    this.rlUpload = rlUpload;
    this.titleBar = titleBar;
    this.tvFeedbackLimit = tvFeedbackLimit;
    this.tvQuestion = tvQuestion;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view that bind was given.
    return rootView;
  }

  @NonNull
  public static UserFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so that root is the layout's top view rather than
    // parent, which lets bind look up the layout's own ids and cast the root correctly.
    View root = inflater.inflate(R.layout.user_feedback, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, id names it.
    int id;
    missingId: {
      // Lookup order matches field order. For example, if both et_feedback and tv_save are
      // missing, only et_feedback is reported.
      id = R.id.et_feedback;
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.ll_question;
      LinearLayout llQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llQuestion == null) {
        break missingId;
      }

      id = R.id.ll_upload;
      LinearLayout llUpload = ViewBindings.findChildViewById(rootView, id);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.pic_background;
      FrameLayout picBackground = ViewBindings.findChildViewById(rootView, id);
      if (picBackground == null) {
        break missingId;
      }

      // rl_upload is found under this root by id. Its type is checked only by the assignment to
      // RecyclerView, so a different view type at that id would fail with a ClassCastException.
      id = R.id.rl_upload;
      RecyclerView rlUpload = ViewBindings.findChildViewById(rootView, id);
      if (rlUpload == null) {
        break missingId;
      }

      id = R.id.title_bar;
      WtTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_feedback_limit;
      TextView tvFeedbackLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackLimit == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only after all nine views resolved.
      return new UserFeedbackBinding((LinearLayout) rootView, etFeedback, llQuestion, llUpload,
          picBackground, rlUpload, titleBar, tvFeedbackLimit, tvQuestion, tvSave);
    }
    // id holds the failed lookup's id at this point; getResourceName supplies readable text for
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
