/*
 * Binds item_status_reason, a RelativeLayout root holding one required TextView for the reason
 * text. inflate creates the tree and calls bind, which finds tv_status_reason and either wraps it
 * with the root or throws naming the missing ID.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemStatusReasonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvStatusReason;

  public ItemStatusReasonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvStatusReason) {
    this.rootView = rootView;
    this.tvStatusReason = tvStatusReason;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatusReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatusReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens in the addView below, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_status_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatusReasonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_status_reason;
      TextView tvStatusReason = rootView.findViewById(id);
      if (tvStatusReason == null) {
        break missingId;
      }

      // Cast after the lookup, so a root that has the TextView but is not a RelativeLayout fails
      // with ClassCastException.
      return new ItemStatusReasonBinding((RelativeLayout) rootView, tvStatusReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
