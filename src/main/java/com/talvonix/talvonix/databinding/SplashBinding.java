/*
 * Binds the splash layout: a RelativeLayout root with an AppCompatImageView and a ProgressBar.
 * bind looks up the two children by id and builds the binding once both are found. The contents
 * field needs no lookup because it is the root itself.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class SplashBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The same object as rootView, because bind passes the one cast root for both constructor
   * arguments.
   */
  @NonNull
  public final RelativeLayout contents;

  @NonNull
  public final AppCompatImageView ivSplash;

  @NonNull
  public final ProgressBar progressBar;

  public SplashBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout contents,
      @NonNull AppCompatImageView ivSplash, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.contents = contents;
    this.ivSplash = ivSplash;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs first, so a root that is not a RelativeLayout fails with ClassCastException
      // before either child is searched. Leaving id unset here is allowed by Java's
      // definite-assignment rule, because no break can run before id is assigned below.
      RelativeLayout contents = (RelativeLayout) rootView;

      id = R.id.ivSplash;
      AppCompatImageView ivSplash = (AppCompatImageView) rootView.findViewById(id);
      if (ivSplash == null) {
        break missingId;
      }

      // Example: if ivSplash is present but progress_bar is absent, id is left as
      // R.id.progress_bar, and the thrown message names that id.
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new SplashBinding(contents, contents, ivSplash, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
