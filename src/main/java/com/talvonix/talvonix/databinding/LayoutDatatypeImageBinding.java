/*
 * Holds typed references to the seven views of R.layout.layout_datatype_image: a ConstraintLayout
 * root, two Guidelines, an AppCompatImageView, a LinearLayout, a RecyclerView and a TextView.
 * inflate creates the layout and passes it to bind. bind looks up each child by id and either
 * returns a complete binding or throws, naming the missing view. Every field is final and assigned
 * once in the constructor, and bind never passes it a null view.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutDatatypeImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline endGuideLine;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout layoutAddImage;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final Guideline startGuideLine;

  @NonNull
  public final TextView tvAddImage;

  public LayoutDatatypeImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline endGuideLine, @NonNull AppCompatImageView ivIcon,
      @NonNull LinearLayout layoutAddImage, @NonNull RecyclerView rvImages,
      @NonNull Guideline startGuideLine, @NonNull TextView tvAddImage) {
    this.rootView = rootView;
    this.endGuideLine = endGuideLine;
    this.ivIcon = ivIcon;
    this.layoutAddImage = layoutAddImage;
    this.rvImages = rvImages;
    this.startGuideLine = startGuideLine;
    this.tvAddImage = tvAddImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDatatypeImageBinding inflate(@NonNull LayoutInflater inflater) {
    // This form uses no parent and does not attach, so the root's layout_ attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDatatypeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout
    // parameters and addView below does the attaching. If attachToParent is true and parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_datatype_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, one id at a time, in a fixed order,
   * and stops at the first null. For example, if both ivIcon and tvAddImage are absent, the
   * message names ivIcon, because it is checked second and tvAddImage last. The root is cast to
   * ConstraintLayout only at the end, so a root of another type fails with ClassCastException
   * after all lookups succeed.
   */
  @NonNull
  public static LayoutDatatypeImageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.endGuideLine;
      Guideline endGuideLine = (Guideline) rootView.findViewById(id);
      if (endGuideLine == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layoutAddImage;
      LinearLayout layoutAddImage = (LinearLayout) rootView.findViewById(id);
      if (layoutAddImage == null) {
        break missingId;
      }

      id = R.id.rvImages;
      RecyclerView rvImages = (RecyclerView) rootView.findViewById(id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.startGuideLine;
      Guideline startGuideLine = (Guideline) rootView.findViewById(id);
      if (startGuideLine == null) {
        break missingId;
      }

      id = R.id.tvAddImage;
      TextView tvAddImage = (TextView) rootView.findViewById(id);
      if (tvAddImage == null) {
        break missingId;
      }

      return new LayoutDatatypeImageBinding((ConstraintLayout) rootView, endGuideLine, ivIcon,
          layoutAddImage, rvImages, startGuideLine, tvAddImage);
    }
    // getResourceName turns the integer id into its full resource name, so the message shows which
    // view is missing instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
