/*
 * Holds typed references to the agent_error_layout views: a LinearLayout root, a Button btnRefresh
 * and a TextView tvError. inflate creates the tree and passes it to bind, which looks up both
 * children in that order. bind throws with the first missing id instead of returning a partial
 * binding.
 */
package com.template.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.module.user.R;

public final class AgentErrorLayoutBinding implements ViewBinding {
  /**
   * Unlike some sibling bindings, the root is reachable only through getRoot and has no second
   * public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final TextView tvError;

  private AgentErrorLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnRefresh,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches the root when requested, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.agent_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentErrorLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still naming the view that was not found.
    missingId: {
      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root is cast to LinearLayout here.
      return new AgentErrorLayoutBinding((LinearLayout) rootView, btnRefresh, tvError);
    }
    // For example, if btn_refresh is absent, the message ends with that id's full resource name,
    // and tv_error is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
