package com.talvonix.talvonix.view.fragments;

import com.talvonix.talvonix.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class VerificationPhoneFragmentDirections {
  /**
   * Returns to signup with no arguments, so a plain ActionOnlyNavDirections holding only the action id.
   */
  public static NavDirections actionVerificationPhoneFragmentToFragmentSignup() {
    return new ActionOnlyNavDirections(R.id.action_verificationPhoneFragment_to_fragmentSignup);
  }
}
