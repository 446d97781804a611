/*
 * Holds typed references to the children of the item_survey_grid_row layout: a CardView root with
 * a button, an arrow image, a progress text and two nested layouts that get their own bindings.
 * Callers either inflate the layout with one of the inflate overloads or pass an already inflated
 * view to bind, and both paths end in bind. bind looks up each child by ID and builds the object.
 * If any child is missing, binding stops with a NullPointerException that names the resource, so
 * an instance never holds a null reference.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSurveyGridRowBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MaterialButton btnComplete;

  @NonNull
  public final LayoutListContentBinding containerLayout;

  @NonNull
  public final AppCompatImageView ivArrowRight;

  @NonNull
  public final LayoutBaseRowBinding layout;

  @NonNull
  public final TextView tvProgressStatus;

  public ItemSurveyGridRowBinding(@NonNull CardView rootView, @NonNull MaterialButton btnComplete,
      @NonNull LayoutListContentBinding containerLayout,
      @NonNull AppCompatImageView ivArrowRight, @NonNull LayoutBaseRowBinding layout,
      @NonNull TextView tvProgressStatus) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.containerLayout = containerLayout;
    this.ivArrowRight = ivArrowRight;
    this.layout = layout;
    this.tvProgressStatus = tvProgressStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurveyGridRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurveyGridRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when a parent is given, so the parent
    // still supplies layout params, and the view is then added by hand. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_survey_grid_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurveyGridRowBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, with id still
    // holding the ID that was not found. For example, if btnComplete is found but containerLayout
    // is not, id is R.id.containerLayout when the block exits.
    missingId: {
      id = R.id.btnComplete;
      MaterialButton btnComplete = rootView.findViewById(id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      View containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }
      // The included layout gets its own binding, so its children are reached through
      // containerLayout and are not looked up here.
      LayoutListContentBinding binding_containerLayout = LayoutListContentBinding.bind(containerLayout);

      id = R.id.iv_arrow_right;
      AppCompatImageView ivArrowRight = rootView.findViewById(id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }
      LayoutBaseRowBinding binding_layout = LayoutBaseRowBinding.bind(layout);

      id = R.id.tvProgressStatus;
      TextView tvProgressStatus = rootView.findViewById(id);
      if (tvProgressStatus == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; any other root type throws ClassCastException
      // even when every child was found.
      return new ItemSurveyGridRowBinding((CardView) rootView, btnComplete,
          binding_containerLayout, ivArrowRight, binding_layout, tvProgressStatus);
    }
    // getResourceName turns the integer ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
