/*
 * Binds the datatype_phone_number layout, a LinearLayout root holding two TextInputLayouts, two
 * TextInputEditTexts and a nested LinearLayout. inflate creates the tree and defers to bind. bind
 * finds each child by id and constructs the binding only when all five exist; otherwise it throws
 * a NullPointerException naming the first missing id in lookup order.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class DatatypePhoneNumberBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etContactNo;

  @NonNull
  public final TextInputEditText etPhoneCode;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextInputLayout tvContactNo;

  @NonNull
  public final TextInputLayout tvPhoneCode;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees they are
   * non-null.
   */
  public DatatypePhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etContactNo, @NonNull TextInputEditText etPhoneCode,
      @NonNull LinearLayout phoneLayout, @NonNull TextInputLayout tvContactNo,
      @NonNull TextInputLayout tvPhoneCode) {
    this.rootView = rootView;
    this.etContactNo = etContactNo;
    this.etPhoneCode = etPhoneCode;
    this.phoneLayout = phoneLayout;
    this.tvContactNo = tvContactNo;
    this.tvPhoneCode = tvPhoneCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatatypePhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // This behaves like inflate with no parent, so the root gets no layout parameters from a
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatatypePhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.datatype_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatatypePhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, so when several views are absent only the first is reported,
    // such as etContactNo before etPhoneCode.
    missingId: {
      id = R.id.etContactNo;
      TextInputEditText etContactNo = rootView.findViewById(id);
      if (etContactNo == null) {
        break missingId;
      }

      id = R.id.etPhoneCode;
      TextInputEditText etPhoneCode = rootView.findViewById(id);
      if (etPhoneCode == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      LinearLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.tvContactNo;
      TextInputLayout tvContactNo = rootView.findViewById(id);
      if (tvContactNo == null) {
        break missingId;
      }

      id = R.id.tvPhoneCode;
      TextInputLayout tvPhoneCode = rootView.findViewById(id);
      if (tvPhoneCode == null) {
        break missingId;
      }

      return new DatatypePhoneNumberBinding((LinearLayout) rootView, etContactNo, etPhoneCode,
          phoneLayout, tvContactNo, tvPhoneCode);
    }
    // id here is whichever lookup broke out of the block, and getResourceName turns it into the
    // full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
