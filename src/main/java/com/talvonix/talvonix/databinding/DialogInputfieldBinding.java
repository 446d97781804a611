/*
 * Binds the dialog_inputfield layout: a title, a text input with its TextInputLayout, and cancel
 * and update buttons. The inflate overloads create the views and delegate to bind. bind checks
 * five ids in order and either returns a binding with every field set or throws naming the first
 * missing id. It looks up the same btnCancel, btnUpdate and tvTitle resource ids as
 * DialogCheckboxBinding, so each of those layouts needs all three for its own bind to succeed.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class DialogInputfieldBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton btnCancel;

  public final MaterialButton btnUpdate;

  /**
   * Looked up by the snake_case id et_response, while the layout around it uses the camelCase id
   * inputLayout; both lookups must succeed.
   */
  public final TextInputEditText etResponse;

  public final TextInputLayout inputLayout;

  public final TextView tvTitle;

  public DialogInputfieldBinding(LinearLayout rootView,
      MaterialButton btnCancel, MaterialButton btnUpdate,
      TextInputEditText etResponse, TextInputLayout inputLayout,
      TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.etResponse = etResponse;
    this.inputLayout = inputLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogInputfieldBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogInputfieldBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false keeps the parent's layout parameters for the root. The
    // explicit addView then attaches it only on request, so a null parent works only with
    // attachToParent false.
    View root = inflater.inflate(R.layout.dialog_inputfield, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves btnCancel, btnUpdate, et_response, inputLayout and tvTitle in that order. If several
   * are missing, only the first of them in this order appears in the error.
   */
  public static DialogInputfieldBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = (MaterialButton) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      MaterialButton btnUpdate = (MaterialButton) rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.et_response;
      TextInputEditText etResponse = (TextInputEditText) rootView.findViewById(id);
      if (etResponse == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = (TextInputLayout) rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogInputfieldBinding((LinearLayout) rootView, btnCancel, btnUpdate, etResponse,
          inputLayout, tvTitle);
    }
    // With inputLayout missing, the message is the fixed prefix followed by the resource name
    // ending in :id/inputLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
