/*
 * Binds the login screen's views to typed fields: a ConstraintLayout root, two guidelines, a
 * LinearLayout of contents, email and password fields with their input layout, a login button and
 * two text links. inflate builds the tree and passes it to bind. bind resolves each view by id in
 * a fixed order, taking one field straight from the root, and reports the first missing view by
 * name instead of returning a partial binding.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btnForgetPass;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout contents;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final MaterialTextView tvSignUp;

  public LayoutLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnForgetPass, @NonNull MaterialButton btnLogin,
      @NonNull ConstraintLayout container, @NonNull LinearLayout contents,
      @NonNull Guideline endGuide, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etPassword, @NonNull Guideline startGuide,
      @NonNull TextInputLayout textInputLayout, @NonNull MaterialTextView tvSignUp) {
    this.rootView = rootView;
    this.btnForgetPass = btnForgetPass;
    this.btnLogin = btnLogin;
    this.container = container;
    this.contents = contents;
    this.endGuide = endGuide;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.startGuide = startGuide;
    this.textInputLayout = textInputLayout;
    this.tvSignUp = tvSignUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent afterwards, so bind receives the
    // ConstraintLayout itself; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every lookup that comes back null breaks out of this labeled block with id naming that view,
    // bypassing construction and reaching the error at the end.
    missingId: {
      // Lookups run in declaration order, so with btnForgetPass and tvSignUp both absent the
      // message names btnForgetPass.
      id = R.id.btnForgetPass;
      MaterialTextView btnForgetPass = rootView.findViewById(id);
      if (btnForgetPass == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      MaterialButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      // container is the root itself, taken by cast between lookups, and so refers to the same
      // object as rootView. A root that is not a ConstraintLayout throws ClassCastException here,
      // before contents is ever looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.contents;
      LinearLayout contents = rootView.findViewById(id);
      if (contents == null) {
        break missingId;
      }

      // Guidelines are required like any other child, so a layout lacking endGuide or startGuide
      // fails binding even though they are layout helpers rather than visible content.
      id = R.id.endGuide;
      Guideline endGuide = rootView.findViewById(id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.startGuide;
      Guideline startGuide = rootView.findViewById(id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = rootView.findViewById(id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.tvSignUp;
      MaterialTextView tvSignUp = rootView.findViewById(id);
      if (tvSignUp == null) {
        break missingId;
      }

      // rootView goes in twice, as the root and as container, matching the cast taken earlier.
      return new LayoutLoginBinding((ConstraintLayout) rootView, btnForgetPass, btnLogin, container,
          contents, endGuide, etEmail, etPassword, startGuide, textInputLayout, tvSignUp);
    }
    // The id is resolved to its full package:type/entry name, so a missing et_password shows as a
    // message ending in id/et_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
