/*
 * Binds the dialog_create_checkbox layout, which has a title text field inside a TextInputLayout
 * and save and cancel buttons. The inflate overloads build the view tree and hand its root to
 * bind, which is also the entry point for an already inflated view. bind fails fast with a
 * NullPointerException naming the first required id it cannot find, so callers can use every field
 * without null checks.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class DialogCreateCheckboxBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton btnCancel;

  public final MaterialButton btnSave;

  public final TextInputEditText etCbTitle;

  public final TextInputLayout inputLayoutTitle;

  public DialogCreateCheckboxBinding(LinearLayout rootView,
      MaterialButton btnCancel, MaterialButton btnSave,
      TextInputEditText etCbTitle, TextInputLayout inputLayoutTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.etCbTitle = etCbTitle;
    this.inputLayoutTitle = inputLayoutTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogCreateCheckboxBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCreateCheckboxBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is added at most once, by the addView below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_create_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCreateCheckboxBinding bind(View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path, with id
    // still set to the id that failed.
    missingId: {
      // These ids use snake_case names such as btn_cancel, unlike btnCancel in the other dialog
      // bindings, so they are separate resource ids and each layout must declare its own.
      id = R.id.btn_cancel;
      MaterialButton btnCancel = (MaterialButton) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = (MaterialButton) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_cbTitle;
      TextInputEditText etCbTitle = (TextInputEditText) rootView.findViewById(id);
      if (etCbTitle == null) {
        break missingId;
      }

      id = R.id.inputLayout_Title;
      TextInputLayout inputLayoutTitle = (TextInputLayout) rootView.findViewById(id);
      if (inputLayoutTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root itself must also be a LinearLayout,
      // or the cast throws.
      return new DialogCreateCheckboxBinding((LinearLayout) rootView, btnCancel, btnSave,
          etCbTitle, inputLayoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
