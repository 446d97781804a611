/*
 * Builds the navigation actions that leave the login screen: one to the forgot-password
 * destination, carrying an optional cellPhoneNo string, and one to signup with no arguments.
 * Callers get an ActionLoginToForgetPassword from the factory, optionally chain setCellPhoneNo,
 * and hand the action to navigation, which reads getActionId and getArguments.
 */
package com.talvonix.talvonix.view.activities.login;

import android.os.Bundle;

import com.talvonix.talvonix.R;

import java.util.HashMap;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class LoginActivityDirections {
  public static ActionLoginToForgetPassword actionLoginToForgetPassword() {
    return new ActionLoginToForgetPassword();
  }

  public static NavDirections actionLoginToFragmentSignup() {
    // This action takes no arguments, so a plain ActionOnlyNavDirections holding only the action id is enough.
    return new ActionOnlyNavDirections(R.id.action_login_to_fragmentSignup);
  }

  public static class ActionLoginToForgetPassword implements NavDirections {
    /**
     * Holds only the arguments that were explicitly set. For equals, an absent key is not the same
     * as a key mapped to null.
     */
    public final HashMap arguments = new HashMap();

    private ActionLoginToForgetPassword() {
    }

    public ActionLoginToForgetPassword setCellPhoneNo(String cellPhoneNo) {
      this.arguments.put("cellPhoneNo", cellPhoneNo);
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
        // An unset phone number is still written as a null entry, so the destination's bundle
        // always contains the key.
        __result.putString("cellPhoneNo", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_login_to_forget_password;
    }

    @SuppressWarnings("unchecked")
    public String getCellPhoneNo() {
      return (String) arguments.get("cellPhoneNo");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLoginToForgetPassword that = (ActionLoginToForgetPassword) object;
      // Key presence is compared first, so an action given setCellPhoneNo(null) is not equal to a
      // fresh one, even though both getters return null.
      if (arguments.containsKey("cellPhoneNo") != that.arguments.containsKey("cellPhoneNo")) {
        return false;
      }
      if (getCellPhoneNo() != null ? !getCellPhoneNo().equals(that.getCellPhoneNo()) : that.getCellPhoneNo() != null) {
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
      // For a null phone number and action id A, the result is 31 * (31 * 1 + 0) + A, which is 961
      // + A.
      result = 31 * result + (getCellPhoneNo() != null ? getCellPhoneNo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLoginToForgetPassword(actionId=" + getActionId() + "){"
          + "cellPhoneNo=" + getCellPhoneNo()
          + "}";
    }
  }
}
