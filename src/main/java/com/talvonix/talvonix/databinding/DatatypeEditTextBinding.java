/*
 * Exposes the views of the datatype_edit_text layout: a LinearLayout root containing two
 * TextInputLayouts, a TextInputEditText, a nested LinearLayout and a MaskedEditText. inflate
 * creates the view tree and passes its root to bind. bind resolves all five children by id in a
 * fixed order and returns a binding only when every one is present, so callers can use any field
 * without null checks.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class DatatypeEditTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInputLayout cnicInputLayout;

  @NonNull
  public final TextInputEditText etInputField;

  @NonNull
  public final LinearLayout inputFieldLayout;

  @NonNull
  public final MaskedEditText phoneInput;

  @NonNull
  public final TextInputLayout textInputLayout;

  public DatatypeEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout cnicInputLayout, @NonNull TextInputEditText etInputField,
      @NonNull LinearLayout inputFieldLayout, @NonNull MaskedEditText phoneInput,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.cnicInputLayout = cnicInputLayout;
    this.etInputField = etInputField;
    this.inputFieldLayout = inputFieldLayout;
    this.phoneInput = phoneInput;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatatypeEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatatypeEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater uses parent only for layout parameters. The explicit addView
    // below does the attaching, and with attachToParent true a null parent would throw there.
    View root = inflater.inflate(R.layout.datatype_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatatypeEditTextBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path with id
    // still set to that view's id. For example, if cnicInputLayout exists but etInputField is
    // missing, id is R.id.etInputField and the message names it.
    missingId: {
      id = R.id.cnicInputLayout;
      TextInputLayout cnicInputLayout = rootView.findViewById(id);
      if (cnicInputLayout == null) {
        break missingId;
      }

      id = R.id.etInputField;
      TextInputEditText etInputField = rootView.findViewById(id);
      if (etInputField == null) {
        break missingId;
      }

      id = R.id.inputFieldLayout;
      LinearLayout inputFieldLayout = rootView.findViewById(id);
      if (inputFieldLayout == null) {
        break missingId;
      }

      id = R.id.phone_input;
      MaskedEditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = rootView.findViewById(id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new DatatypeEditTextBinding((LinearLayout) rootView, cnicInputLayout, etInputField,
          inputFieldLayout, phoneInput, textInputLayout);
    }
    // getResourceName turns the numeric id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
