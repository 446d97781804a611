/*
 * Gives typed access to the fourteen views of the fragment_update_password layout under a
 * ConstraintLayout root. Code gets an instance from inflate, which builds the tree and passes it
 * on, or directly from bind on an existing tree. bind looks each view up by id in a fixed order
 * and either returns an object with every field set or throws, naming the first id not found;
 * fields are final and never change after that.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.talvonix.talvonix.R;

import in.aabhasjindal.otptextview.OtpTextView;

import androidx.viewbinding.ViewBinding;

public final class FragmentUpdatePasswordBinding implements ViewBinding {
  /**
   * The very view handed to bind, after a cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView already;

  @NonNull
  public final MaterialTextView btnGotoRegister;

  @NonNull
  public final MaterialTextView btnResend;

  @NonNull
  public final MaterialButton btnVerify;

  /**
   * Found by its own id, separately from the TextInputLayout held in inputConfirmPass, so each can
   * be absent and reported on its own.
   */
  @NonNull
  public final TextInputEditText etConfirmPassword;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputLayout inputConfirmPass;

  @NonNull
  public final TextInputLayout inputPass;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final MaterialTextView mobileNumber;

  @NonNull
  public final OtpTextView otpView;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Stores the arguments unchanged and checks nothing; only bind ensures each one was actually
   * found.
   */
  public FragmentUpdatePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView already, @NonNull MaterialTextView btnGotoRegister,
      @NonNull MaterialTextView btnResend, @NonNull MaterialButton btnVerify,
      @NonNull TextInputEditText etConfirmPassword, @NonNull TextInputEditText etPassword,
      @NonNull TextInputLayout inputConfirmPass, @NonNull TextInputLayout inputPass,
      @NonNull AppCompatImageView ivEdit, @NonNull LinearLayout layoutPassword,
      @NonNull MaterialTextView mobileNumber, @NonNull OtpTextView otpView,
      @NonNull MaterialTextView tvMessage, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.already = already;
    this.btnGotoRegister = btnGotoRegister;
    this.btnResend = btnResend;
    this.btnVerify = btnVerify;
    this.etConfirmPassword = etConfirmPassword;
    this.etPassword = etPassword;
    this.inputConfirmPass = inputConfirmPass;
    this.inputPass = inputPass;
    this.ivEdit = ivEdit;
    this.layoutPassword = layoutPassword;
    this.mobileNumber = mobileNumber;
    this.otpView = otpView;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent-based layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root instead of parent; parent, if present,
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_update_password, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdatePasswordBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A break from here jumps past the return to the throw after the block; when all lookups
    // succeed that throw is never reached.
    missingId: {
      id = R.id.already;
      // findViewById checks rootView and every descendant and returns the first match, so a
      // repeated id binds only the first view found.
      TextView already = rootView.findViewById(id);
      if (already == null) {
        break missingId;
      }

      id = R.id.btnGotoRegister;
      MaterialTextView btnGotoRegister = rootView.findViewById(id);
      if (btnGotoRegister == null) {
        break missingId;
      }

      id = R.id.btnResend;
      MaterialTextView btnResend = rootView.findViewById(id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      MaterialButton btnVerify = rootView.findViewById(id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      TextInputEditText etConfirmPassword = rootView.findViewById(id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.inputConfirmPass;
      TextInputLayout inputConfirmPass = rootView.findViewById(id);
      if (inputConfirmPass == null) {
        break missingId;
      }

      id = R.id.inputPass;
      TextInputLayout inputPass = rootView.findViewById(id);
      if (inputPass == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.layoutPassword;
      LinearLayout layoutPassword = rootView.findViewById(id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.mobileNumber;
      MaterialTextView mobileNumber = rootView.findViewById(id);
      if (mobileNumber == null) {
        break missingId;
      }

      // The id here is otp_view while the field and parameter are otpView, so search for both
      // names when changing this view.
      id = R.id.otp_view;
      OtpTextView otpView = rootView.findViewById(id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MaterialTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All lookups passed; the cast still throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new FragmentUpdatePasswordBinding((ConstraintLayout) rootView, already,
          btnGotoRegister, btnResend, btnVerify, etConfirmPassword, etPassword, inputConfirmPass,
          inputPass, ivEdit, layoutPassword, mobileNumber, otpView, tvMessage, tvTitle);
    }
    // For example, if etPassword is missing, id still equals R.id.etPassword after the break, so
    // the message ends with its resource name in package:id/etPassword form and no later view is
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
