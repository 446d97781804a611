/*
 * Binds the dialog_update_phone layout: cancel and send buttons, a CountryCodePicker, a phone text
 * field, its TextInputLayout, and a title. inflate creates the tree and hands the root to bind.
 * bind resolves all six children by ID in a fixed order. It returns a holder whose fields are all
 * non-null, or throws naming the first ID it could not find.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class DialogUpdatePhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSend;

  /**
   * Third-party country code picker view; this class only holds the reference.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final TextInputEditText etPhone;

  /**
   * A separate field from etPhone. In Material components, this layout class, not the edit text,
   * shows hint and error text.
   */
  @NonNull
  public final TextInputLayout inputPhone;

  @NonNull
  public final TextView title;

  public DialogUpdatePhoneBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnSend, @NonNull CountryCodePicker ccp,
      @NonNull TextInputEditText etPhone, @NonNull TextInputLayout inputPhone,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.ccp = ccp;
    this.etPhone = etPhone;
    this.inputPhone = inputPhone;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is not attached by the inflater; addView below does that, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_update_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdatePhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = (MaterialButton) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_send;
      MaterialButton btnSend = (MaterialButton) rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.ccp;
      // The view at R.id.ccp must be a CountryCodePicker; any other type throws
      // ClassCastException.
      CountryCodePicker ccp = (CountryCodePicker) rootView.findViewById(id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText etPhone = (TextInputEditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.inputPhone;
      TextInputLayout inputPhone = (TextInputLayout) rootView.findViewById(id);
      if (inputPhone == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor below means all six views were found.
      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogUpdatePhoneBinding((LinearLayout) rootView, btnCancel, btnSend, ccp, etPhone,
          inputPhone, title);
    }
    // Example: if only ccp is missing, the first two lookups succeed and the third breaks with id
    // set to R.id.ccp, which is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
