/*
 * Builds the navigation action returned by actionLoginToForgetPassword, which joins a fixed
 * resource id with an optional cellPhoneNo argument. A caller takes a new action from the factory,
 * may chain setCellPhoneNo, and Navigation then reads getActionId and getArguments from it. The
 * argument goes into a Bundle under the cellPhoneNo key, the same key the Args classes in this
 * package read.
 */
package com.talvonix.talvonix.view.fragments.forgetpassword;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvonix.talvonix.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public class UpdateForgetPasswordFragmentDirections {
  @NonNull
  public static ActionLoginToForgetPassword actionLoginToForgetPassword() {
    return new ActionLoginToForgetPassword();
  }

  public static class ActionLoginToForgetPassword implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * Private, so the static factory is the only way to obtain an instance. Each instance starts
     * with no cellPhoneNo entry.
     */
    private ActionLoginToForgetPassword() {
    }

    @NonNull
    public ActionLoginToForgetPassword setCellPhoneNo(@Nullable String cellPhoneNo) {
      this.arguments.put("cellPhoneNo", cellPhoneNo);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // With no number set, the key is still written with a null value, so the destination always
      // finds cellPhoneNo in its arguments.
      if (arguments.containsKey("cellPhoneNo")) {
        String cellPhoneNo = (String) arguments.get("cellPhoneNo");
        __result.putString("cellPhoneNo", cellPhoneNo);
      } else {
        __result.putString("cellPhoneNo", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_login_to_forget_password;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getCellPhoneNo() {
      return (String) arguments.get("cellPhoneNo");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || ActionLoginToForgetPassword.class != object.getClass()) {
        return false;
      }
      ActionLoginToForgetPassword that = (ActionLoginToForgetPassword) object;
      // Setting an explicit null makes the entry present, so that action differs from one where
      // the setter was never called.
      if (arguments.containsKey("cellPhoneNo") != that.arguments.containsKey("cellPhoneNo")) {
        return false;
      }
      if (getCellPhoneNo() != null ? !getCellPhoneNo().equals(that.getCellPhoneNo()) : that.getCellPhoneNo() != null) {
        return false;
      }
      // Compares action ids as well. Here both sides always return the same resource id.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getCellPhoneNo() != null ? getCellPhoneNo().hashCode() : 0);
      // Worked example: with no number set, the result is 31 * 31 + actionId, which is 961 plus
      // the id.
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
