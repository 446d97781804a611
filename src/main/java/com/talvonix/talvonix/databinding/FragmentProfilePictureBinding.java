/*
 * Binds the fragment_profile_picture layout: a LinearLayout root holding two AppCompatImageView
 * views, a ProgressBar and a MaterialTextView, each stored as a final field. The inflate overloads
 * create the hierarchy and hand it to bind, which resolves the ids in order and throws a
 * NullPointerException naming the first absent one, so a returned binding has every field set.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentProfilePictureBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivPickImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialTextView tvTitle;

  public FragmentProfilePictureBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivPickImage,
      @NonNull ProgressBar progressBar, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivPickImage = ivPickImage;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilePictureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied and the returned
    // hierarchy is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflating; with attachToParent true the parent must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_profile_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilePictureBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Resource ids mix styles such as iv_image and ivPickImage, while the fields use camel case,
      // so match on the R.id name when editing the XML.
      id = R.id.iv_image;
      AppCompatImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPickImage;
      AppCompatImageView ivPickImage = rootView.findViewById(id);
      if (ivPickImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only if all four lookups succeeded. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentProfilePictureBinding((LinearLayout) rootView, ivImage, ivPickImage,
          progressBar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the first id not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
