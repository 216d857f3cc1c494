/*
 * Wraps my_level_7_progress, in which a ProgressBar is the root and only view, so pbProgress
 * equals getRoot(). inflate leaves the view detached unless asked to add it to parent, then calls
 * bind, which null-checks and casts the root.
 */
package com.template.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.template.module.user.R;

public final class MyLevel7ProgressBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar pbProgress;

  private MyLevel7ProgressBinding(@NonNull ProgressBar rootView, @NonNull ProgressBar pbProgress) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static MyLevel7ProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyLevel7ProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the ProgressBar because attach is false; with true, it would return
    // parent and the cast in bind would fail.
    View root = inflater.inflate(R.layout.my_level_7_progress, parent, false);
    if (attachToParent) {
      // parent must be non-null if attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLevel7ProgressBinding bind(@NonNull View rootView) {
    // A null root would pass both casts, so it is rejected here rather than becoming a binding of
    // null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same ProgressBar fills both fields; any other root type throws ClassCastException.
    ProgressBar pbProgress = (ProgressBar) rootView;

    return new MyLevel7ProgressBinding((ProgressBar) rootView, pbProgress);
  }
}
