/*
 * Exposes the datatype_sketch layout: a LinearLayout root holding a nested LinearLayout, a
 * RelativeLayout, three AppCompatImageViews and a TextView. inflate builds the tree and passes it
 * to bind. bind resolves all six children by id in field order and throws a NullPointerException
 * naming the first one that is missing, so bind returns a binding only when the layout contains
 * every view.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class DatatypeSketchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnSketchImage;

  @NonNull
  public final RelativeLayout flowLayout;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivMarkupIcon;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final TextView tvMarkup;

  /**
   * Assigns the views without checking them; bind is the path that makes sure every field is
   * non-null.
   */
  public DatatypeSketchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnSketchImage, @NonNull RelativeLayout flowLayout,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivMarkupIcon,
      @NonNull AppCompatImageView ivMore, @NonNull TextView tvMarkup) {
    this.rootView = rootView;
    this.btnSketchImage = btnSketchImage;
    this.flowLayout = flowLayout;
    this.ivImage = ivImage;
    this.ivMarkupIcon = ivMarkupIcon;
    this.ivMore = ivMore;
    this.tvMarkup = tvMarkup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatatypeSketchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatatypeSketchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root layout parameters from that container without
    // adding it to it. The addView below does the attaching.
    View root = inflater.inflate(R.layout.datatype_sketch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatatypeSketchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id pointing at
    // the absent view. For instance, it holds R.id.ivMore when the first four views exist and
    // ivMore does not.
    missingId: {
      id = R.id.btn_sketch_image;
      LinearLayout btnSketchImage = rootView.findViewById(id);
      if (btnSketchImage == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      RelativeLayout flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_markup_icon;
      AppCompatImageView ivMarkupIcon = rootView.findViewById(id);
      if (ivMarkupIcon == null) {
        break missingId;
      }

      id = R.id.ivMore;
      AppCompatImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_markup;
      TextView tvMarkup = rootView.findViewById(id);
      if (tvMarkup == null) {
        break missingId;
      }

      // This is reached only after all six lookups succeed. The root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new DatatypeSketchBinding((LinearLayout) rootView, btnSketchImage, flowLayout, ivImage,
          ivMarkupIcon, ivMore, tvMarkup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
