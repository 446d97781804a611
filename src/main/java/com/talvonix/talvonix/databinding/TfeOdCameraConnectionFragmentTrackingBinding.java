/*
 * Binds the camera preview layout: a FrameLayout root holding an AutoFitTextureView with id
 * texture and an OverlayView with id tracking_overlay. inflate builds the layout and hands the
 * root to bind. bind looks up both children in that order and throws on the first one missing, so
 * a binding from bind carries both views.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvonix.talvonix.R;
import com.talvonix.talvonix.ml.customview.AutoFitTextureView;
import com.talvonix.talvonix.ml.customview.OverlayView;

import androidx.viewbinding.ViewBinding;

public final class TfeOdCameraConnectionFragmentTrackingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AutoFitTextureView texture;

  @NonNull
  public final OverlayView trackingOverlay;

  public TfeOdCameraConnectionFragmentTrackingBinding(@NonNull FrameLayout rootView,
      @NonNull AutoFitTextureView texture, @NonNull OverlayView trackingOverlay) {
    this.rootView = rootView;
    this.texture = texture;
    this.trackingOverlay = trackingOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TfeOdCameraConnectionFragmentTrackingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so there is no container to build layout params from and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TfeOdCameraConnectionFragmentTrackingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the next step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tfe_od_camera_connection_fragment_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TfeOdCameraConnectionFragmentTrackingBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.texture;
      AutoFitTextureView texture = rootView.findViewById(id);
      if (texture == null) {
        break missingId;
      }

      id = R.id.tracking_overlay;
      OverlayView trackingOverlay = rootView.findViewById(id);
      if (trackingOverlay == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise the cast throws ClassCastException even after
      // both children were found.
      return new TfeOdCameraConnectionFragmentTrackingBinding((FrameLayout) rootView, texture,
          trackingOverlay);
    }
    // If texture is missing, tracking_overlay is never searched and only the texture id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
