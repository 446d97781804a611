/*
 * Gives typed access to the nine views of the fragment_verify_phone layout under a
 * ConstraintLayout root. inflate builds the tree and hands it to bind, which can also take a tree
 * built elsewhere; bind finds each view by id in a fixed order and throws on the first one
 * missing, so a returned object always has every field set.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.talvonix.talvonix.R;

import in.aabhasjindal.otptextview.OtpTextView;

import androidx.viewbinding.ViewBinding;

public final class FragmentVerifyPhoneBinding implements ViewBinding {
  /**
   * The same view given to bind, cast to ConstraintLayout; getRoot returns it.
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

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final MaterialTextView mobileNumber;

  @NonNull
  public final OtpTextView otpView;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Assigns each argument to its field with no checks; bind is the path that ensures each is
   * non-null.
   */
  public FragmentVerifyPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView already,
      @NonNull MaterialTextView btnGotoRegister, @NonNull MaterialTextView btnResend,
      @NonNull MaterialButton btnVerify, @NonNull AppCompatImageView ivEdit,
      @NonNull MaterialTextView mobileNumber, @NonNull OtpTextView otpView,
      @NonNull MaterialTextView tvMessage, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.already = already;
    this.btnGotoRegister = btnGotoRegister;
    this.btnResend = btnResend;
    this.btnVerify = btnVerify;
    this.ivEdit = ivEdit;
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
  public static FragmentVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root rather than parent; a non-null parent only
    // supplies layout params, and attaching follows below only when asked, which then needs parent
    // non-null.
    View root = inflater.inflate(R.layout.fragment_verify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyPhoneBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Any break leaves this block before the return and reaches the throw below; a complete tree
    // returns from inside it.
    missingId: {
      id = R.id.already;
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

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.mobileNumber;
      MaterialTextView mobileNumber = rootView.findViewById(id);
      if (mobileNumber == null) {
        break missingId;
      }

      // The id is otp_view though the field is otpView, so searching the layout for otpView will
      // not find this view.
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

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even though
      // every lookup succeeded.
      return new FragmentVerifyPhoneBinding((ConstraintLayout) rootView, already, btnGotoRegister,
          btnResend, btnVerify, ivEdit, mobileNumber, otpView, tvMessage, tvTitle);
    }
    // For example, with btnResend absent, id is R.id.btnResend after the break and the message
    // ends with its name in package:id/btnResend form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
