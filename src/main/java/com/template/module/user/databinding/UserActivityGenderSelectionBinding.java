/*
 * Binds user_activity_gender_selection into fifteen fields under a FrameLayout root. The fields
 * include a CircleImageView, an EditText, three LinearLayouts, a WtTitleBar, a plain View, three
 * RoundTextViews and four TextViews, plus layoutRoot, which is the root itself. Both inflate
 * overloads end in bind. bind looks up fourteen IDs in a fixed order, takes layoutRoot straight
 * from the root, and throws naming the first ID that is not found. Only when every lookup succeeds
 * does the private constructor run, so all public fields are non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.template.base.module.widget.titlebar.WtTitleBar;
import com.template.lib.common.ui.widget.CircleImageView;
import com.template.module.user.R;

public final class UserActivityGenderSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView cvHead;

  @NonNull
  public final EditText etNickname;

  /**
   * Same object as rootView: bind assigns the root to it directly instead of searching by ID.
   */
  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final LinearLayout llUploadHead;

  @NonNull
  public final WtTitleBar titleBar;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final RoundTextView tvConfitm;

  @NonNull
  public final RoundTextView tvFemale;

  @NonNull
  public final RoundTextView tvMale;

  @NonNull
  public final TextView tvTipsGender;

  @NonNull
  public final TextView tvUploadHead;

  /**
   * Parameters follow the field declaration order. Several share a type, such as tvFemale and
   * tvMale, so a swapped argument in bind would still compile while wiring the wrong view.
   */
  private UserActivityGenderSelectionBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView cvHead, @NonNull EditText etNickname,
      @NonNull FrameLayout layoutRoot, @NonNull LinearLayout llBirthday,
      @NonNull LinearLayout llCity, @NonNull LinearLayout llUploadHead,
      @NonNull WtTitleBar titleBar, @NonNull View topView, @NonNull TextView tvBirthday,
      @NonNull TextView tvCity, @NonNull RoundTextView tvConfitm, @NonNull RoundTextView tvFemale,
      @NonNull RoundTextView tvMale, @NonNull TextView tvTipsGender,
      @NonNull TextView tvUploadHead) {
    this.rootView = rootView;
    this.cvHead = cvHead;
    this.etNickname = etNickname;
    this.layoutRoot = layoutRoot;
    this.llBirthday = llBirthday;
    this.llCity = llCity;
    this.llUploadHead = llUploadHead;
    this.titleBar = titleBar;
    this.topView = topView;
    this.tvBirthday = tvBirthday;
    this.tvCity = tvCity;
    this.tvConfitm = tvConfitm;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
    this.tvTipsGender = tvTipsGender;
    this.tvUploadHead = tvUploadHead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityGenderSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityGenderSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_gender_selection, parent, false);
    // Attachment happens before bind validates the children. If bind throws, the inflated view is
    // left inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityGenderSelectionBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so the exception can name it.
    int id;
    missingId: {
      id = R.id.cv_head;
      CircleImageView cvHead = ViewBindings.findChildViewById(rootView, id);
      if (cvHead == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      // layoutRoot is taken from the root with no lookup or null check. A non-FrameLayout root
      // throws ClassCastException here, so a layout that also lacks ll_birthday fails with
      // ClassCastException, not the missing-ID error. An earlier miss at cv_head or et_nickname
      // still reports the missing ID.
      FrameLayout layoutRoot = (FrameLayout) rootView;

      id = R.id.ll_birthday;
      LinearLayout llBirthday = ViewBindings.findChildViewById(rootView, id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.ll_city;
      LinearLayout llCity = ViewBindings.findChildViewById(rootView, id);
      if (llCity == null) {
        break missingId;
      }

      id = R.id.ll_upload_head;
      LinearLayout llUploadHead = ViewBindings.findChildViewById(rootView, id);
      if (llUploadHead == null) {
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

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_confitm;
      // RoundTextView is narrower than TextView. A plain TextView under tv_confitm, tv_female or
      // tv_male fails the implicit cast with ClassCastException instead of breaking out.
      RoundTextView tvConfitm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfitm == null) {
        break missingId;
      }

      id = R.id.tv_female;
      RoundTextView tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tv_male;
      RoundTextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      id = R.id.tv_tips_gender;
      TextView tvTipsGender = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsGender == null) {
        break missingId;
      }

      id = R.id.tv_upload_head;
      TextView tvUploadHead = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadHead == null) {
        break missingId;
      }

      // The root cast repeats the one already made for layoutRoot, so it cannot fail at this
      // point.
      return new UserActivityGenderSelectionBinding((FrameLayout) rootView, cvHead, etNickname,
          layoutRoot, llBirthday, llCity, llUploadHead, titleBar, topView, tvBirthday, tvCity,
          tvConfitm, tvFemale, tvMale, tvTipsGender, tvUploadHead);
    }
    // For example, a layout lacking both tv_male and tv_upload_head breaks at tv_male, the twelfth
    // lookup, and the message names only that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
