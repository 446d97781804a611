/*
 * Binds the pagination footer layout: a ConstraintLayout root holding an error TextView, a
 * ProgressBar and an ImageView named retryButton, each exposed as a final field. Instances come
 * from inflate or bind. bind checks the three IDs in the order errorMsg, progressBar, retryButton
 * and throws, naming the first one it cannot find.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class PaginationFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * An ImageView rather than a Button; any click handling has to be set on it by the caller.
   */
  @NonNull
  public final ImageView retryButton;

  public PaginationFooterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorMsg,
      @NonNull ProgressBar progressBar, @NonNull ImageView retryButton) {
    this.rootView = rootView;
    this.errorMsg = errorMsg;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaginationFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaginationFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root its layout params without adding it;
    // addView follows only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.pagination_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaginationFooterBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup leaves this block early, so the constructor call inside it is reached only
    // when all three views exist.
    missingId: {
      id = R.id.errorMsg;
      TextView errorMsg = (TextView) rootView.findViewById(id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retryButton;
      ImageView retryButton = (ImageView) rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      // The top view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PaginationFooterBinding((ConstraintLayout) rootView, errorMsg, progressBar,
          retryButton);
    }
    // id still names the lookup that returned null, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
