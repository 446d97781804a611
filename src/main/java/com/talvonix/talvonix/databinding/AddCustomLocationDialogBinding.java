/*
 * Binds the add_custom_location_dialog layout: a LinearLayout root holding cancel and save buttons
 * and three text input fields for latitude, longitude and accuracy, each inside its own
 * TextInputLayout. Callers obtain an instance through inflate or bind. bind checks that all eight
 * child views exist before building the binding. The fields give direct access to the edit texts
 * for reading input and to their layouts.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class AddCustomLocationDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText etAccuracy;

  @NonNull
  public final TextInputEditText etLat;

  @NonNull
  public final TextInputEditText etLng;

  @NonNull
  public final TextInputLayout inputLayoutAccuracy;

  /**
   * The lowercase lat and lng in these field names match the resource ids inputLayoutlat and
   * inputLayoutlng exactly, so renaming a field without renaming its id breaks the link between
   * them.
   */
  @NonNull
  public final TextInputLayout inputLayoutlat;

  @NonNull
  public final TextInputLayout inputLayoutlng;

  /**
   * Stores the references as given without validation. Use bind to get a binding whose views are
   * known to be present.
   */
  public AddCustomLocationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnSave,
      @NonNull TextInputEditText etAccuracy, @NonNull TextInputEditText etLat,
      @NonNull TextInputEditText etLng, @NonNull TextInputLayout inputLayoutAccuracy,
      @NonNull TextInputLayout inputLayoutlat, @NonNull TextInputLayout inputLayoutlng) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.etAccuracy = etAccuracy;
    this.etLat = etLat;
    this.etLng = etLng;
    this.inputLayoutAccuracy = inputLayoutAccuracy;
    this.inputLayoutlat = inputLayoutlat;
    this.inputLayoutlng = inputLayoutlng;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCustomLocationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCustomLocationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned root is the dialog's
    // LinearLayout. When attachToParent is true it is added to the parent, which must then be
    // non-null.
    View root = inflater.inflate(R.layout.add_custom_location_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCustomLocationDialogBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still set to the id of that view, and the
    // code after the block reports it.
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = (MaterialButton) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = (MaterialButton) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      // Resource ids here use underscores, such as et_accuracy, while the fields use camel case,
      // such as etAccuracy. Search by the id when matching a field to the layout.
      id = R.id.et_accuracy;
      TextInputEditText etAccuracy = (TextInputEditText) rootView.findViewById(id);
      if (etAccuracy == null) {
        break missingId;
      }

      id = R.id.et_lat;
      TextInputEditText etLat = (TextInputEditText) rootView.findViewById(id);
      if (etLat == null) {
        break missingId;
      }

      id = R.id.et_lng;
      TextInputEditText etLng = (TextInputEditText) rootView.findViewById(id);
      if (etLng == null) {
        break missingId;
      }

      id = R.id.inputLayoutAccuracy;
      TextInputLayout inputLayoutAccuracy = (TextInputLayout) rootView.findViewById(id);
      if (inputLayoutAccuracy == null) {
        break missingId;
      }

      id = R.id.inputLayoutlat;
      TextInputLayout inputLayoutlat = (TextInputLayout) rootView.findViewById(id);
      if (inputLayoutlat == null) {
        break missingId;
      }

      id = R.id.inputLayoutlng;
      TextInputLayout inputLayoutlng = (TextInputLayout) rootView.findViewById(id);
      if (inputLayoutlng == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root must itself be a LinearLayout, or
      // the cast throws ClassCastException.
      return new AddCustomLocationDialogBinding((LinearLayout) rootView, btnCancel, btnSave,
          etAccuracy, etLat, etLng, inputLayoutAccuracy, inputLayoutlat, inputLayoutlng);
    }
    // Reports only the first missing id in lookup order. If btnCancel and et_lat were both absent,
    // only btnCancel would be named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
