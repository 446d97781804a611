/*
 * Builds the navigation action from the signup fragment to the phone verification destination,
 * carrying an optional cellPhoneNo string and an updatedPassword flag. The factory returns an
 * empty action, and callers chain the setters on it. Navigation then reads getActionId and
 * getArguments, which fill in null and false for anything left unset. equals and hashCode let two
 * actions with the same arguments and id be treated as equal values.
 */
package com.talvonix.talvonix.view.fragments;

import android.os.Bundle;

import com.talvonix.talvonix.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public class FragmentSignupDirections {
  public static ActionFragmentSignupToVerificationPhoneFragment actionFragmentSignupToVerificationPhoneFragment(
      ) {
    return new ActionFragmentSignupToVerificationPhoneFragment();
  }

  public static class ActionFragmentSignupToVerificationPhoneFragment implements NavDirections {
    /**
     * Only keys passed to a setter are present. Presence matters to equals but not to getArguments
     * or the getters.
     */
    public final HashMap arguments = new HashMap();

    private ActionFragmentSignupToVerificationPhoneFragment() {
    }

    public ActionFragmentSignupToVerificationPhoneFragment setCellPhoneNo(
        String cellPhoneNo) {
      this.arguments.put("cellPhoneNo", cellPhoneNo);
      return this;
    }

    public ActionFragmentSignupToVerificationPhoneFragment setUpdatedPassword(
        boolean updatedPassword) {
      this.arguments.put("updatedPassword", updatedPassword);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("cellPhoneNo")) {
        String cellPhoneNo = (String) arguments.get("cellPhoneNo");
        __result.putString("cellPhoneNo", cellPhoneNo);
      } else {
        __result.putString("cellPhoneNo", null);
      }
      if (arguments.containsKey("updatedPassword")) {
        boolean updatedPassword = (boolean) arguments.get("updatedPassword");
        __result.putBoolean("updatedPassword", updatedPassword);
      } else {
        // A missing flag is written as false, which matches the default that getUpdatedPassword
        // reports for an unset key.
        __result.putBoolean("updatedPassword", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_fragmentSignup_to_verificationPhoneFragment;
    }

    @SuppressWarnings("unchecked")
    public String getCellPhoneNo() {
      return (String) arguments.get("cellPhoneNo");
    }

    @SuppressWarnings("unchecked")
    public boolean getUpdatedPassword() {
      // Short-circuits when the key is missing, so an unset flag reads as false instead of
      // unboxing a null.
      return arguments.containsKey("updatedPassword") && (boolean) arguments.get("updatedPassword");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionFragmentSignupToVerificationPhoneFragment that = (ActionFragmentSignupToVerificationPhoneFragment) object;
      if (arguments.containsKey("cellPhoneNo") != that.arguments.containsKey("cellPhoneNo")) {
        return false;
      }
      if (getCellPhoneNo() != null ? !getCellPhoneNo().equals(that.getCellPhoneNo()) : that.getCellPhoneNo() != null) {
        return false;
      }
      // This presence check makes setUpdatedPassword(false) unequal to an action that never set
      // the flag, although both getters return false.
      if (arguments.containsKey("updatedPassword") != that.arguments.containsKey("updatedPassword")) {
        return false;
      }
      if (getUpdatedPassword() != that.getUpdatedPassword()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getCellPhoneNo() != null ? getCellPhoneNo().hashCode() : 0);
      // Example: cellPhoneNo null, flag true and action id A give 31 * (31 * (31 * 1 + 0) + 1) +
      // A, which is 29822 + A.
      result = 31 * result + (getUpdatedPassword() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFragmentSignupToVerificationPhoneFragment(actionId=" + getActionId() + "){"
          + "cellPhoneNo=" + getCellPhoneNo()
          + ", updatedPassword=" + getUpdatedPassword()
          + "}";
    }
  }
}
