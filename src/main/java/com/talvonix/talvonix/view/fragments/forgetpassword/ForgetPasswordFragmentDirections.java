/*
 * Describes one navigation action as a fixed action resource id paired with an optional
 * cellPhoneNo argument. A caller obtains a fresh action from the static factory, sets the number
 * through the chained setter, and hands the action to Navigation, which reads getActionId and
 * getArguments. The Bundle key cellPhoneNo matches the key that the Args classes in this package
 * read back in fromBundle.
 */
package com.talvonix.talvonix.view.fragments.forgetpassword;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvonix.talvonix.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public class ForgetPasswordFragmentDirections {
  @NonNull
  public static ActionForgetPassToUpdatePassword actionForgetPassToUpdatePassword() {
    return new ActionForgetPassToUpdatePassword();
  }

  public static class ActionForgetPassToUpdatePassword implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from actionForgetPassToUpdatePassword, each starting with an
     * empty map.
     */
    private ActionForgetPassToUpdatePassword() {
    }

    @NonNull
    public ActionForgetPassToUpdatePassword setCellPhoneNo(@Nullable String cellPhoneNo) {
      this.arguments.put("cellPhoneNo", cellPhoneNo);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // If setCellPhoneNo was never called, the Bundle still receives the key with a null value. A
      // receiving fromBundle then finds the key present.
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
      return R.id.action_forget_pass_to_update_password;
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
      if (object == null || ActionForgetPassToUpdatePassword.class != object.getClass()) {
        return false;
      }
      ActionForgetPassToUpdatePassword that = (ActionForgetPassToUpdatePassword) object;
      if (arguments.containsKey("cellPhoneNo") != that.arguments.containsKey("cellPhoneNo")) {
        return false;
      }
      if (getCellPhoneNo() != null ? !getCellPhoneNo().equals(that.getCellPhoneNo()) : that.getCellPhoneNo() != null) {
        return false;
      }
      // The action id also takes part in the comparison, although every instance of this class
      // returns the same id.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getCellPhoneNo() != null ? getCellPhoneNo().hashCode() : 0);
      // Worked example: with no number set, the hash is 31 * (31 * 1 + 0) + actionId, which is 961
      // + actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionForgetPassToUpdatePassword(actionId=" + getActionId() + "){"
          + "cellPhoneNo=" + getCellPhoneNo()
          + "}";
    }
  }
}
