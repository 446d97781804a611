/*
 * Holds typed references to the location layout's two buttons, FrameLayout container, inner
 * LinearLayout and four MaterialTextViews under a LinearLayout root. inflate creates the view tree
 * and hands it to bind, which finds all eight child views by id in a fixed order. Reaching the
 * constructor requires every lookup to succeed; otherwise the first absent id is named in a
 * NullPointerException.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutLocationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCaptureLocation;

  @NonNull
  public final MaterialButton btnEditLocation;

  @NonNull
  public final FrameLayout fragContainer;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final MaterialTextView tvLocAccuracy;

  @NonNull
  public final MaterialTextView tvLocLat;

  @NonNull
  public final MaterialTextView tvLocLng;

  @NonNull
  public final MaterialTextView tvLocationError;

  public LayoutLocationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCaptureLocation, @NonNull MaterialButton btnEditLocation,
      @NonNull FrameLayout fragContainer, @NonNull LinearLayout llLocation,
      @NonNull MaterialTextView tvLocAccuracy, @NonNull MaterialTextView tvLocLat,
      @NonNull MaterialTextView tvLocLng, @NonNull MaterialTextView tvLocationError) {
    this.rootView = rootView;
    this.btnCaptureLocation = btnCaptureLocation;
    this.btnEditLocation = btnEditLocation;
    this.fragContainer = fragContainer;
    this.llLocation = llLocation;
    this.tvLocAccuracy = tvLocAccuracy;
    this.tvLocLat = tvLocLat;
    this.tvLocLng = tvLocLng;
    this.tvLocationError = tvLocationError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the view is added to parent afterwards so root stays the
    // inflated view, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Failed lookups break out of this block, leaving id on the view that was missing so the error
    // below can name it.
    missingId: {
      // The lookups are checked in this order, so if both buttons are absent only
      // btn_captureLocation is reported.
      id = R.id.btn_captureLocation;
      MaterialButton btnCaptureLocation = rootView.findViewById(id);
      if (btnCaptureLocation == null) {
        break missingId;
      }

      id = R.id.btn_edit_location;
      MaterialButton btnEditLocation = rootView.findViewById(id);
      if (btnEditLocation == null) {
        break missingId;
      }

      id = R.id.frag_container;
      FrameLayout fragContainer = rootView.findViewById(id);
      if (fragContainer == null) {
        break missingId;
      }

      // llLocation is found by id like the other views rather than taken from the root, so it is a
      // separate view unless the root itself carries ll_location, because findViewById also checks
      // the view it is called on.
      id = R.id.ll_location;
      LinearLayout llLocation = rootView.findViewById(id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.tv_loc_accuracy;
      MaterialTextView tvLocAccuracy = rootView.findViewById(id);
      if (tvLocAccuracy == null) {
        break missingId;
      }

      id = R.id.tv_loc_lat;
      MaterialTextView tvLocLat = rootView.findViewById(id);
      if (tvLocLat == null) {
        break missingId;
      }

      id = R.id.tv_loc_lng;
      MaterialTextView tvLocLng = rootView.findViewById(id);
      if (tvLocLng == null) {
        break missingId;
      }

      id = R.id.tv_location_error;
      MaterialTextView tvLocationError = rootView.findViewById(id);
      if (tvLocationError == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout passes every lookup and
      // then fails with ClassCastException.
      return new LayoutLocationBinding((LinearLayout) rootView, btnCaptureLocation, btnEditLocation,
          fragContainer, llLocation, tvLocAccuracy, tvLocLat, tvLocLng, tvLocationError);
    }
    // getResourceName gives the package:type/entry form of the id, so a missing tv_loc_lat
    // produces a message ending in id/tv_loc_lat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
