/*
 * Binds the row_detections layout: a CardView root holding a RelativeLayout, two TextViews and a
 * plain View. inflate creates the tree and hands it to bind. bind resolves the four children by id
 * in field order and builds the binding only if every one is present. Otherwise it throws with the
 * name of the first missing id. The fields are final and set once in the constructor, so a binding
 * always points at the tree it was made from.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class RowDetectionsBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final RelativeLayout rlCardDetections;

  @NonNull
  public final TextView tvDetections;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View because its lookup below applies no cast, so a widget of any type under
   * v_h_line is accepted.
   */
  @NonNull
  public final View vHLine;

  public RowDetectionsBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout rlCardDetections, @NonNull TextView tvDetections,
      @NonNull TextView tvTitle, @NonNull View vHLine) {
    this.rootView = rootView;
    this.rlCardDetections = rlCardDetections;
    this.tvDetections = tvDetections;
    this.tvTitle = tvTitle;
    this.vHLine = vHLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDetectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row unattached and without layout params from any container. The three-argument
    // overload is the one that takes params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDetectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_detections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDetectionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rl_card_detections;
      RelativeLayout rlCardDetections = (RelativeLayout) rootView.findViewById(id);
      if (rlCardDetections == null) {
        break missingId;
      }

      id = R.id.tv_detections;
      TextView tvDetections = (TextView) rootView.findViewById(id);
      if (tvDetections == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_h_line;
      // Unlike the other lookups, no cast is applied here, so this step fails only when the id is
      // absent.
      View vHLine = rootView.findViewById(id);
      if (vHLine == null) {
        break missingId;
      }

      return new RowDetectionsBinding((CardView) rootView, rlCardDetections, tvDetections, tvTitle,
          vHLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
