/*
 * Binds the views of layout_profile_change_pass to typed fields, so callers reach the two buttons,
 * the contentInfoLayout container and the two TextInputEditText fields without their own lookups.
 * Both inflate overloads build the tree from that layout and then call bind. bind finds each child
 * by ID in a fixed order and builds the binding with the root cast to LinearLayout. The first ID
 * that is not found ends the lookups, and its resource name goes into a NullPointerException, so
 * no half-filled binding is returned.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutProfileChangePassBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton btnCancel;

  public final MaterialButton btnSend;

  public final LinearLayout contentInfoLayout;

  public final TextInputEditText etConfirmPass;

  public final TextInputEditText etPassword;

  /**
   * Stores the views as given and checks none of them; only bind guarantees that every field is
   * non-null.
   */
  public LayoutProfileChangePassBinding(LinearLayout rootView,
      MaterialButton btnCancel, MaterialButton btnSend,
      LinearLayout contentInfoLayout, TextInputEditText etConfirmPass,
      TextInputEditText etPassword) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.contentInfoLayout = contentInfoLayout;
    this.etConfirmPass = etConfirmPass;
    this.etPassword = etPassword;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutProfileChangePassBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutProfileChangePassBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; addView below does the attaching, so parent
    // must not be null when it is true.
    View root = inflater.inflate(R.layout.layout_profile_change_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutProfileChangePassBinding bind(View rootView) {
    // When the block is left early, id holds the view that could not be found.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // findViewById searches the root and all of its descendants, so these views may sit at any
      // depth under the root.
      MaterialButton btnCancel = (MaterialButton) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_send;
      MaterialButton btnSend = (MaterialButton) rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.contentInfoLayout;
      LinearLayout contentInfoLayout = (LinearLayout) rootView.findViewById(id);
      if (contentInfoLayout == null) {
        break missingId;
      }

      id = R.id.etConfirmPass;
      TextInputEditText etConfirmPass = (TextInputEditText) rootView.findViewById(id);
      if (etConfirmPass == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = (TextInputEditText) rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutProfileChangePassBinding((LinearLayout) rootView, btnCancel, btnSend,
          contentInfoLayout, etConfirmPass, etPassword);
    }
    // getResourceName gives the full package:type/entry name. If et_password were the missing
    // view, the message would end with the app package, then id/, then et_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
