/*
 * Binds the user_love_announce layout, whose LinearLayout root holds a text input, a title bar and
 * two text views. bind resolves the four children by id in order and wraps them with the root. Any
 * absent child ends the search and raises a NullPointerException carrying that child's resource
 * name.
 */
package com.template.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.base.module.widget.titlebar.WtTitleBar;
import com.template.module.user.R;

public final class UserLoveAnnounceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etLove;

  @NonNull
  public final WtTitleBar titleBar;

  @NonNull
  public final TextView tvLoveLimit;

  @NonNull
  public final TextView tvLoveSave;

  private UserLoveAnnounceBinding(@NonNull LinearLayout rootView, @NonNull EditText etLove,
      @NonNull WtTitleBar titleBar, @NonNull TextView tvLoveLimit, @NonNull TextView tvLoveSave) {
    this.rootView = rootView;
    this.etLove = etLove;
    this.titleBar = titleBar;
    this.tvLoveLimit = tvLoveLimit;
    this.tvLoveSave = tvLoveSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLoveAnnounceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLoveAnnounceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only shapes the root's layout
    // params, and addView below attaches it when requested.
    View root = inflater.inflate(R.layout.user_love_announce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLoveAnnounceBinding bind(@NonNull View rootView) {
    int id;
    // A failing lookup breaks out with id still set to that child's id, skipping the constructor;
    // with et_love present but title_bar absent, the message names title_bar.
    missingId: {
      id = R.id.et_love;
      EditText etLove = ViewBindings.findChildViewById(rootView, id);
      if (etLove == null) {
        break missingId;
      }

      id = R.id.title_bar;
      WtTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_love_limit;
      TextView tvLoveLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLoveLimit == null) {
        break missingId;
      }

      id = R.id.tv_love_save;
      TextView tvLoveSave = ViewBindings.findChildViewById(rootView, id);
      if (tvLoveSave == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed, so a root of another
      // type fails here rather than at a lookup.
      return new UserLoveAnnounceBinding((LinearLayout) rootView, etLove, titleBar, tvLoveLimit,
          tvLoveSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
