/*
 * Gives typed access to the eleven child views of R.layout.layout_image, whose root is a
 * LinearLayout: three LinearLayout containers, a FlowLayout, four AppCompatImageViews and three
 * TextViews. inflate creates the layout and hands it to bind, which resolves every child by id in
 * a fixed order. A binding is returned only when all eleven are found. Otherwise bind throws with
 * the resource name of the first one missing. Fields are final and assigned once in the
 * constructor.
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

import com.talvonix.talvonix.R;

import org.apmem.tools.layouts.FlowLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCaptureImage;

  @NonNull
  public final LinearLayout btnChooseImage;

  @NonNull
  public final LinearLayout btnSketchImage;

  /**
   * FlowLayout comes from the org.apmem.tools.layouts library, not the Android framework, so that
   * library must be on the classpath for the cast in bind.
   */
  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final AppCompatImageView ivChooseIcon;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivMarkupIcon;

  @NonNull
  public final TextView tvCapture;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvMarkup;

  public LayoutImageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCaptureImage, @NonNull LinearLayout btnChooseImage,
      @NonNull LinearLayout btnSketchImage, @NonNull FlowLayout flowLayout,
      @NonNull AppCompatImageView ivChooseIcon, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivMarkupIcon,
      @NonNull TextView tvCapture, @NonNull TextView tvChoose, @NonNull TextView tvMarkup) {
    this.rootView = rootView;
    this.btnCaptureImage = btnCaptureImage;
    this.btnChooseImage = btnChooseImage;
    this.btnSketchImage = btnSketchImage;
    this.flowLayout = flowLayout;
    this.ivChooseIcon = ivChooseIcon;
    this.ivIcon = ivIcon;
    this.ivImage = ivImage;
    this.ivMarkupIcon = ivMarkupIcon;
    this.tvCapture = tvCapture;
    this.tvChoose = tvChoose;
    this.tvMarkup = tvMarkup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the layout_ attributes on the root are
    // not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching. parent only shapes the layout
    // parameters, and attaching is left to addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The eleven lookups run in order from btn_captureImage to tv_markup. id is overwritten before
   * each lookup, so when one returns null it still holds that id. For example, with iv_image and
   * tv_choose both absent, the block is left at the seventh lookup and the message names iv_image.
   */
  @NonNull
  public static LayoutImageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_captureImage;
      LinearLayout btnCaptureImage = (LinearLayout) rootView.findViewById(id);
      if (btnCaptureImage == null) {
        break missingId;
      }

      id = R.id.btn_choose_image;
      LinearLayout btnChooseImage = (LinearLayout) rootView.findViewById(id);
      if (btnChooseImage == null) {
        break missingId;
      }

      id = R.id.btn_sketch_image;
      LinearLayout btnSketchImage = (LinearLayout) rootView.findViewById(id);
      if (btnSketchImage == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      // If a view with this id exists but is not a FlowLayout, this cast throws
      // ClassCastException. That error is not converted into the missing-view message.
      FlowLayout flowLayout = (FlowLayout) rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.iv_choose_icon;
      AppCompatImageView ivChooseIcon = (AppCompatImageView) rootView.findViewById(id);
      if (ivChooseIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = (AppCompatImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_markup_icon;
      AppCompatImageView ivMarkupIcon = (AppCompatImageView) rootView.findViewById(id);
      if (ivMarkupIcon == null) {
        break missingId;
      }

      id = R.id.tv_capture;
      TextView tvCapture = (TextView) rootView.findViewById(id);
      if (tvCapture == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      TextView tvChoose = (TextView) rootView.findViewById(id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tv_markup;
      TextView tvMarkup = (TextView) rootView.findViewById(id);
      if (tvMarkup == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, so a wrong root type fails here only after every
      // child was found.
      return new LayoutImageBinding((LinearLayout) rootView, btnCaptureImage, btnChooseImage,
          btnSketchImage, flowLayout, ivChooseIcon, ivIcon, ivImage, ivMarkupIcon, tvCapture,
          tvChoose, tvMarkup);
    }
    // getResourceName maps the last id tried to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
