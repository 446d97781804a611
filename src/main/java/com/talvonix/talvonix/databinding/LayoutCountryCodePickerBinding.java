/*
 * Wraps a layout whose root view is itself a CountryCodePicker and gives typed access to it. The
 * two static inflate methods create the view from R.layout.layout_country_code_picker and pass it
 * to bind. bind casts the root and builds the holder, and it also accepts a view inflated
 * elsewhere.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hbb20.CountryCodePicker;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutCountryCodePickerBinding implements ViewBinding {
  @NonNull
  public final CountryCodePicker rootView;

  /**
   * This is the same object as rootView, because the picker is the layout's root and no child
   * lookup is made.
   */
  @NonNull
  public final CountryCodePicker ccp;

  public LayoutCountryCodePickerBinding(@NonNull CountryCodePicker rootView,
      @NonNull CountryCodePicker ccp) {
    this.rootView = rootView;
    this.ccp = ccp;
  }

  @Override
  @NonNull
  public CountryCodePicker getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCountryCodePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCountryCodePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so parent only supplies layout parameters. If
    // attachToParent is true but parent is null, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_country_code_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCountryCodePickerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a CountryCodePicker.
    CountryCodePicker ccp = (CountryCodePicker) rootView;

    return new LayoutCountryCodePickerBinding((CountryCodePicker) rootView, ccp);
  }
}
