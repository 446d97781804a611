/*
 * Holds typed references to the root RelativeLayout of R.layout.activity_camera and its nine
 * required child views. Both inflate overloads inflate the layout without attaching it, optionally
 * add it to the parent, and then hand the root to bind. bind finds each view by id and builds the
 * binding through the constructor. Callers can also call bind directly on a root that is already
 * inflated. A missing view makes bind throw instead of returning a partly filled binding.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnCapture;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final MaterialButton btnRecapture;

  @NonNull
  public final FrameLayout cameraFrame;

  @NonNull
  public final ImageView cameraImageView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivFlipCamera;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBanner;

  /**
   * Stores the views as given; bind, the only caller shown, passes only views it has checked are
   * non-null.
   */
  public ActivityCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnCapture, @NonNull MaterialButton btnDone,
      @NonNull MaterialButton btnRecapture, @NonNull FrameLayout cameraFrame,
      @NonNull ImageView cameraImageView, @NonNull AppCompatImageView ivBack,
      @NonNull ImageView ivFlipCamera, @NonNull Toolbar toolbar, @NonNull TextView tvBanner) {
    this.rootView = rootView;
    this.btnCapture = btnCapture;
    this.btnDone = btnDone;
    this.btnRecapture = btnRecapture;
    this.cameraFrame = cameraFrame;
    this.cameraImageView = cameraImageView;
    this.ivBack = ivBack;
    this.ivFlipCamera = ivFlipCamera;
    this.toolbar = toolbar;
    this.tvBanner = tvBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without layout params from a parent and is added
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to inflate so that it returns the layout root itself, not the parent;
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends in an exception naming its id.
    int id;
    // break missingId jumps past the return to the code after the block, where id still holds the
    // id whose lookup failed.
    missingId: {
      id = R.id.btn_capture;
      MaterialButton btnCapture = rootView.findViewById(id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btn_done;
      MaterialButton btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_recapture;
      MaterialButton btnRecapture = rootView.findViewById(id);
      if (btnRecapture == null) {
        break missingId;
      }

      id = R.id.camera_frame;
      FrameLayout cameraFrame = rootView.findViewById(id);
      if (cameraFrame == null) {
        break missingId;
      }

      id = R.id.camera_image_view;
      ImageView cameraImageView = rootView.findViewById(id);
      if (cameraImageView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFlipCamera;
      ImageView ivFlipCamera = rootView.findViewById(id);
      if (ivFlipCamera == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_banner;
      TextView tvBanner = rootView.findViewById(id);
      if (tvBanner == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCameraBinding((RelativeLayout) rootView, btnCapture, btnDone, btnRecapture,
          cameraFrame, cameraImageView, ivBack, ivFlipCamera, toolbar, tvBanner);
    }
    // getResourceName gives the package:type/name form, for example
    // "com.talvonix.talvonix:id/btn_done", so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that wants to handle a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
