/*
 * Builds navigation directions for the two actions leaving the splash screen. The login action
 * carries no arguments, so it is a plain ActionOnlyNavDirections. The verification-phone action
 * uses its own class, which collects optional arguments through chained setters into a HashMap and
 * turns them into a Bundle in getArguments. Unset arguments fall back to null for cellPhoneNo and
 * false for updatedPassword, both in the Bundle and in the getters.
 */
package com.talvonix.talvonix;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.HashMap;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class SplashFragmentDirections {
  public static NavDirections actionSplashFragmentToLogin() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_login);
  }

  public static ActionSplashFragmentToVerificationPhoneFragment actionSplashFragmentToVerificationPhoneFragment(
      ) {
    return new ActionSplashFragmentToVerificationPhoneFragment();
  }

  public static class ActionSplashFragmentToVerificationPhoneFragment implements NavDirections {
    /**
     * Holds only the keys whose setters were called; a missing key is what getArguments and the
     * getters treat as the default.
     */
    public final HashMap arguments = new HashMap();

    private ActionSplashFragmentToVerificationPhoneFragment() {
    }

    @SuppressWarnings("unchecked")
    public ActionSplashFragmentToVerificationPhoneFragment setCellPhoneNo(@Nullable String cellPhoneNo) {
      this.arguments.put("cellPhoneNo", cellPhoneNo);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionSplashFragmentToVerificationPhoneFragment setUpdatedPassword(boolean updatedPassword) {
      this.arguments.put("updatedPassword", updatedPassword);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("cellPhoneNo")) {
        String cellPhoneNo = (String) arguments.get("cellPhoneNo");
        __outArguments.putString("cellPhoneNo", cellPhoneNo);
      } else {
        __outArguments.putString("cellPhoneNo", null);
      }
      if (arguments.containsKey("updatedPassword")) {
        // setUpdatedPassword stored the value boxed, so this cast unboxes it back to a boolean.
        boolean updatedPassword = (boolean) arguments.get("updatedPassword");
        __outArguments.putBoolean("updatedPassword", updatedPassword);
      } else {
        __outArguments.putBoolean("updatedPassword", false);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_splashFragment_to_verificationPhoneFragment;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getCellPhoneNo() {
      return (String) arguments.get("cellPhoneNo");
    }

    @SuppressWarnings("unchecked")
    public boolean getUpdatedPassword() {
      // The containsKey check keeps the unboxing cast away from a missing key, so an unset flag
      // reads as false rather than throwing NullPointerException.
      return arguments.containsKey("updatedPassword") && (boolean) arguments.get("updatedPassword");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null) {
        return false;
      }
      if (getClass() != object.getClass()) {
        return false;
      }
      ActionSplashFragmentToVerificationPhoneFragment that = (ActionSplashFragmentToVerificationPhoneFragment) object;
      // Presence counts on its own: an object given setCellPhoneNo(null) and one never given a
      // phone number have equal getters but are unequal here.
      if (arguments.containsKey("cellPhoneNo") != that.arguments.containsKey("cellPhoneNo")) {
        return false;
      }
      if (getCellPhoneNo() != null ? !getCellPhoneNo().equals(that.getCellPhoneNo()) : that.getCellPhoneNo() != null) {
        return false;
      }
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
      // Uses only getter values, so the two objects above hash alike; with neither argument set,
      // the result is 31 * (31 * (31 * 1 + 0) + 0) + actionId, that is 29791 + actionId.
      result = 31 * result + (getCellPhoneNo() != null ? getCellPhoneNo().hashCode() : 0);
      result = 31 * result + (getUpdatedPassword() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSplashFragmentToVerificationPhoneFragment(actionId=" + getActionId() + "){"
          + "cellPhoneNo=" + getCellPhoneNo()
          + ", updatedPassword=" + getUpdatedPassword()
          + "}";
    }
  }
}
