/*
 * Gives typed access to the datatype_checkbox layout, whose RelativeLayout root holds an
 * AppCompatCheckBox and an ImageView. inflate builds the layout and hands the root to bind. bind
 * resolves the two children by id and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class DatatypeCheckboxBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final ImageView ivRemoveCB;

  /**
   * This is the same object as rootView, because bind takes it from the root itself rather than by
   * an id lookup.
   */
  @NonNull
  public final RelativeLayout rlCheckBox;

  public DatatypeCheckboxBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull ImageView ivRemoveCB,
      @NonNull RelativeLayout rlCheckBox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivRemoveCB = ivRemoveCB;
    this.rlCheckBox = rlCheckBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatatypeCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatatypeCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.datatype_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatatypeCheckboxBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so the failure path after the block can name exactly
    // which view was absent.
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_removeCB;
      ImageView ivRemoveCB = rootView.findViewById(id);
      if (ivRemoveCB == null) {
        break missingId;
      }

      // Nothing is looked up here, so this step cannot break out of the block. A root that is not
      // a RelativeLayout throws ClassCastException instead.
      RelativeLayout rlCheckBox = (RelativeLayout) rootView;

      return new DatatypeCheckboxBinding((RelativeLayout) rootView, checkbox, ivRemoveCB,
          rlCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
