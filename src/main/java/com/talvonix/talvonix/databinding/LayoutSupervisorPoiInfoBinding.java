/*
 * Gives typed access to the layout_supervisor_poi_info layout under a ConstraintLayout root: two
 * CheckBoxes, a LinearLayout and two TextViews. inflate creates the tree and passes it to bind,
 * which resolves the five views by ID in order and throws for the first one it cannot find.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

/**
 * Once built, the binding only holds final references to views in the tree.
 */
public final class LayoutSupervisorPoiInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Here the field names match their XML IDs exactly, street and surveyed, unlike bindings whose
   * IDs use underscores.
   */
  @NonNull
  public final CheckBox street;

  @NonNull
  public final CheckBox surveyed;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView tvTotalPois;

  @NonNull
  public final TextView tvTotalStreetTag;

  public LayoutSupervisorPoiInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox street, @NonNull CheckBox surveyed, @NonNull LinearLayout tagLayout,
      @NonNull TextView tvTotalPois, @NonNull TextView tvTotalStreetTag) {
    this.rootView = rootView;
    this.street = street;
    this.surveyed = surveyed;
    this.tagLayout = tagLayout;
    this.tvTotalPois = tvTotalPois;
    this.tvTotalStreetTag = tvTotalStreetTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSupervisorPoiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSupervisorPoiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_supervisor_poi_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSupervisorPoiInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // with its ID so it can be reported.
    int id;
    missingId: {
      // findViewById also matches rootView itself, so an ID placed on the root would satisfy this
      // lookup.
      id = R.id.street;
      CheckBox street = rootView.findViewById(id);
      if (street == null) {
        break missingId;
      }

      id = R.id.surveyed;
      CheckBox surveyed = rootView.findViewById(id);
      if (surveyed == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      LinearLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tvTotalPois;
      TextView tvTotalPois = rootView.findViewById(id);
      if (tvTotalPois == null) {
        break missingId;
      }

      id = R.id.tvTotalStreetTag;
      TextView tvTotalStreetTag = rootView.findViewById(id);
      if (tvTotalStreetTag == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new LayoutSupervisorPoiInfoBinding((ConstraintLayout) rootView, street, surveyed,
          tagLayout, tvTotalPois, tvTotalStreetTag);
    }
    // Example: if tvTotalPois is the first view missing, the message ends with its resource name,
    // and tvTotalStreetTag is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
