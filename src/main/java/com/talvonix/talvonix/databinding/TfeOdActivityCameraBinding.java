/*
 * Wraps the views of the camera screen layout in one object whose public final fields give direct
 * access to each required view. A caller either calls inflate, which creates the layout and hands
 * the new root to bind, or passes an existing root straight to bind. bind looks up every id under
 * the root in a fixed order and wraps the bottom sheet include in its own binding. It throws on
 * the first id it cannot find, so a binding returned by bind has all thirteen child references
 * set. The root itself must be a CoordinatorLayout.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class TfeOdActivityCameraBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TfeOdLayoutBottomSheetBinding bottomSheetLayout;

  @NonNull
  public final MaterialButton btnCapture;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final MaterialButton btnRecapture;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivCameraImage;

  @NonNull
  public final ImageView ivFlipCamera;

  @NonNull
  public final RelativeLayout llCameraButton;

  @NonNull
  public final RecyclerView rvDetectedItems;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBanner;

  /**
   * Stores the references as given and performs no lookups, so bind is the path that makes sure
   * every view exists.
   */
  public TfeOdActivityCameraBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TfeOdLayoutBottomSheetBinding bottomSheetLayout,
      @NonNull MaterialButton btnCapture, @NonNull MaterialButton btnDone,
      @NonNull MaterialButton btnRecapture, @NonNull FrameLayout container,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivCameraImage,
      @NonNull ImageView ivFlipCamera, @NonNull RelativeLayout llCameraButton,
      @NonNull RecyclerView rvDetectedItems, @NonNull Toolbar toolbar, @NonNull TextView tvBanner) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottomSheetLayout = bottomSheetLayout;
    this.btnCapture = btnCapture;
    this.btnDone = btnDone;
    this.btnRecapture = btnRecapture;
    this.container = container;
    this.ivBack = ivBack;
    this.ivCameraImage = ivCameraImage;
    this.ivFlipCamera = ivFlipCamera;
    this.llCameraButton = llCameraButton;
    this.rvDetectedItems = rvDetectedItems;
    this.toolbar = toolbar;
    this.tvBanner = tvBanner;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TfeOdActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container to build layout params from and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TfeOdActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the parent's type
    // without attaching the view. Attaching happens in the next step, and only when asked;
    // attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.tfe_od_activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated root goes through the same checks as an existing view passed to bind.
    return bind(root);
  }

  @NonNull
  public static TfeOdActivityCameraBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_layout;
      // Fetched as a plain View because the included layout is handed to its own binding rather
      // than stored directly.
      View bottomSheetLayout = rootView.findViewById(id);
      if (bottomSheetLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a failure inside this nested bind surfaces before
      // btn_capture and the later ids are checked.
      TfeOdLayoutBottomSheetBinding binding_bottomSheetLayout = TfeOdLayoutBottomSheetBinding.bind(bottomSheetLayout);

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

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_camera_image;
      ImageView ivCameraImage = rootView.findViewById(id);
      if (ivCameraImage == null) {
        break missingId;
      }

      id = R.id.ivFlipCamera;
      ImageView ivFlipCamera = rootView.findViewById(id);
      if (ivFlipCamera == null) {
        break missingId;
      }

      id = R.id.ll_camera_button;
      RelativeLayout llCameraButton = rootView.findViewById(id);
      if (llCameraButton == null) {
        break missingId;
      }

      id = R.id.rv_detected_items;
      RecyclerView rvDetectedItems = rootView.findViewById(id);
      if (rvDetectedItems == null) {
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

      // Reached only when every lookup succeeded. The cast still throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new TfeOdActivityCameraBinding((CoordinatorLayout) rootView, appbar,
          binding_bottomSheetLayout, btnCapture, btnDone, btnRecapture, container, ivBack,
          ivCameraImage, ivFlipCamera, llCameraButton, rvDetectedItems, toolbar, tvBanner);
    }
    // id still holds the lookup that failed. getResourceName turns it into the package:id/name
    // form, such as com.talvonix.talvonix:id/tv_banner.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; ids after it were never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
