/*
 * Wraps a layout whose root is a single Spinner. inflate creates R.layout.layout_dropdown and
 * passes it to bind. bind casts the root and returns the holder, and it also accepts a view
 * inflated elsewhere.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutDropdownBinding implements ViewBinding {
  @NonNull
  public final Spinner rootView;

  /**
   * Refers to the same Spinner as rootView.
   */
  @NonNull
  public final Spinner spDropDown;

  public LayoutDropdownBinding(@NonNull Spinner rootView, @NonNull Spinner spDropDown) {
    this.rootView = rootView;
    this.spDropDown = spDropDown;
  }

  @Override
  @NonNull
  public Spinner getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDropdownBinding bind(@NonNull View rootView) {
    // Annotations are not checked at runtime, so this explicit test turns a null argument into a
    // NullPointerException named "rootView" before the casts run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Spinner spDropDown = (Spinner) rootView;

    return new LayoutDropdownBinding((Spinner) rootView, spDropDown);
  }
}
