package com.talvonix.talvonix.view.fragments;

import com.talvonix.talvonix.R;

import unnamed.cg;
import unnamed.qg;

public class VerificationPhoneFragmentDirections {
  /**
   * Returns to signup with no arguments, so a plain cg holding only the action id.
   */
  public static qg actionVerificationPhoneFragmentToFragmentSignup() {
    return new cg(R.id.action_verificationPhoneFragment_to_fragmentSignup);
  }
}
