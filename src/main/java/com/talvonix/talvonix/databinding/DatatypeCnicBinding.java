/*
 * Binds the datatype_cnic layout, whose root is a TextInputLayout holding a MaskedEditText. With
 * only one child to find, bind tests that single lookup directly and otherwise falls through to
 * the missing-view error.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import com.google.android.material.textfield.TextInputLayout;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class DatatypeCnicBinding implements ViewBinding {
  @NonNull
  public final TextInputLayout rootView;

  /**
   * Refers to the same TextInputLayout as rootView, since both constructor arguments receive the
   * cast root.
   */
  @NonNull
  public final TextInputLayout cnicInputLayout;

  @NonNull
  public final MaskedEditText phoneInput;

  public DatatypeCnicBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputLayout cnicInputLayout, @NonNull MaskedEditText phoneInput) {
    this.rootView = rootView;
    this.cnicInputLayout = cnicInputLayout;
    this.phoneInput = phoneInput;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatatypeCnicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatatypeCnicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.datatype_cnic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatatypeCnicBinding bind(@NonNull View rootView) {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than the missing-view error.
      TextInputLayout cnicInputLayout = (TextInputLayout) rootView;
      MaskedEditText phoneInput = rootView.findViewById(R.id.phone_input);
      if (phoneInput != null) {
         return new DatatypeCnicBinding(cnicInputLayout, cnicInputLayout, phoneInput);
      }

    // This line is reached only when phone_input is absent, so that id is named directly in the
    // message.
    String missingId = rootView.getResources().getResourceName(R.id.phone_input);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
