/*
 * Binds the datatype_radio layout, whose only view is a RadioButton root, so the binding holds
 * that single reference.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class DatatypeRadioBinding implements ViewBinding {
  @NonNull
  public final RadioButton rootView;

  public DatatypeRadioBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static DatatypeRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatatypeRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent to get layout parameters, but it is attached only by the
    // explicit addView when attachToParent is true.
    View root = inflater.inflate(R.layout.datatype_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatatypeRadioBinding bind(@NonNull View rootView) {
    // This check is needed because casting null succeeds, so without it a null root would produce
    // a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DatatypeRadioBinding((RadioButton) rootView);
  }
}
