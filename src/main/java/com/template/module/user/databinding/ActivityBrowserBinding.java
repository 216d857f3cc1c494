/*
 * Binds the views of the activity_browser layout to typed final fields so callers reach them
 * without repeated lookups. Both inflate overloads inflate the layout and hand the root to bind,
 * and bind can also take a tree inflated elsewhere. bind looks up six required child views in a
 * fixed order and stops at the first one it cannot find, raising an error that names its resource
 * ID. Only when all six are found is the binding built, with the root held as a ConstraintLayout.
 */
package com.template.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.base.module.widget.titlebar.WtTitleBar;
import com.template.module.user.R;

public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is assigned once, by the private constructor, which bind calls only after
   * all lookups have succeeded, so no field of a built binding is null.
   */
  @NonNull
  public final View diver;

  @NonNull
  public final FrameLayout flBrowser;

  @NonNull
  public final LinearLayoutCompat llTitlebar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WtTitleBar titleBar;

  @NonNull
  public final View topView;

  private ActivityBrowserBinding(@NonNull ConstraintLayout rootView, @NonNull View diver,
      @NonNull FrameLayout flBrowser, @NonNull LinearLayoutCompat llTitlebar,
      @NonNull ProgressBar progressBar, @NonNull WtTitleBar titleBar, @NonNull View topView) {
    this.rootView = rootView;
    this.diver = diver;
    this.flBrowser = flBrowser;
    this.llTitlebar = llTitlebar;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // that parent; the attach is then done by hand with addView, and bind runs on the inflated
    // root either way.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that when the labelled block is left early it still holds
    // the failing ID; for example, if fl_browser is absent, the exception names R.id.fl_browser.
    int id;
    missingId: {
      id = R.id.diver;
      View diver = ViewBindings.findChildViewById(rootView, id);
      if (diver == null) {
        break missingId;
      }

      id = R.id.fl_browser;
      FrameLayout flBrowser = ViewBindings.findChildViewById(rootView, id);
      if (flBrowser == null) {
        break missingId;
      }

      id = R.id.ll_titlebar;
      LinearLayoutCompat llTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (llTitlebar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      WtTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // six children were found.
      return new ActivityBrowserBinding((ConstraintLayout) rootView, diver, flBrowser, llTitlebar,
          progressBar, titleBar, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
