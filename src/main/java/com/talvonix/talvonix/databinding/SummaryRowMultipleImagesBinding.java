/*
 * Binds summary_row_multiple_images, a ConstraintLayout root holding an ImageView, a ProgressBar,
 * a LinearLayout layoutAction and a RelativeLayout. inflate builds the tree and passes it to bind.
 * bind resolves the four children in field order and creates the binding only when all of them are
 * present. Otherwise it throws with the name of the first absent id.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class SummaryRowMultipleImagesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout layoutAction;

  /**
   * Typed RelativeLayout because bind casts the view under R.id.linearLayout to that class. A view
   * of another type there throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final ProgressBar pgLoading;

  public SummaryRowMultipleImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull LinearLayout layoutAction,
      @NonNull RelativeLayout linearLayout, @NonNull ProgressBar pgLoading) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.layoutAction = layoutAction;
    this.linearLayout = linearLayout;
    this.pgLoading = pgLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryRowMultipleImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryRowMultipleImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root layout params without attaching it. The add that
    // follows requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.summary_row_multiple_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryRowMultipleImagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = (ImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layoutAction;
      LinearLayout layoutAction = (LinearLayout) rootView.findViewById(id);
      if (layoutAction == null) {
        break missingId;
      }

      // Trace: if ivImage and layoutAction are found but this lookup returns null, the block
      // breaks with id equal to R.id.linearLayout. pgLoading is then never searched.
      id = R.id.linearLayout;
      RelativeLayout linearLayout = (RelativeLayout) rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.pgLoading;
      ProgressBar pgLoading = (ProgressBar) rootView.findViewById(id);
      if (pgLoading == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four children are found, so a missing child
      // is reported before a wrong root type.
      return new SummaryRowMultipleImagesBinding((ConstraintLayout) rootView, ivImage, layoutAction,
          linearLayout, pgLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
