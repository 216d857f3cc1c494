/*
 * Inflates pop_i_visit_list and binds six child views under a FrameLayout root: two ImageViews,
 * two LinearLayouts and two TextViews. Both inflate paths hand the new view to bind. bind looks up
 * the IDs in a fixed order and throws a NullPointerException naming the first one it cannot find.
 * Because the constructor is private, bind is the only way to get an instance, and every public
 * field is therefore non-null.
 */
package com.template.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.module.user.R;

public final class PopIVisitListBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. The public fields are views found beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAsc;

  @NonNull
  public final ImageView ivDesc;

  @NonNull
  public final LinearLayout llAsc;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final TextView tvAsc;

  @NonNull
  public final TextView tvDesc;

  private PopIVisitListBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAsc,
      @NonNull ImageView ivDesc, @NonNull LinearLayout llAsc, @NonNull LinearLayout llDesc,
      @NonNull TextView tvAsc, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivAsc = ivAsc;
    this.ivDesc = ivDesc;
    this.llAsc = llAsc;
    this.llDesc = llDesc;
    this.tvAsc = tvAsc;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopIVisitListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's XML layout parameters are not applied and the
    // view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopIVisitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_i_visit_list, parent, false);
    // A true attachToParent together with a null parent fails on addView, so callers that pass
    // true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopIVisitListBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so the exception can name it.
    int id;
    missingId: {
      // The lookup order decides which ID the exception names when several are absent. For
      // example, a layout missing both iv_desc and tv_asc reports iv_desc.
      id = R.id.iv_asc;
      ImageView ivAsc = ViewBindings.findChildViewById(rootView, id);
      if (ivAsc == null) {
        break missingId;
      }

      id = R.id.iv_desc;
      ImageView ivDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivDesc == null) {
        break missingId;
      }

      id = R.id.ll_asc;
      LinearLayout llAsc = ViewBindings.findChildViewById(rootView, id);
      if (llAsc == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.tv_asc;
      TextView tvAsc = ViewBindings.findChildViewById(rootView, id);
      if (tvAsc == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout. Any other root type throws
      // ClassCastException instead of the missing-view error.
      return new PopIVisitListBinding((FrameLayout) rootView, ivAsc, ivDesc, llAsc, llDesc, tvAsc,
          tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
