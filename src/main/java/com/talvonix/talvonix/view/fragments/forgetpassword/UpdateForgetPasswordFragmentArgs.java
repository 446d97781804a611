/*
 * Holds the optional cellPhoneNo argument for the update-password destination in the same raw
 * HashMap layout as the forgot-password Args class. The destination rebuilds it with fromBundle
 * from the Bundle that a navigation action supplied. toBundle reverses that step, and the Builder
 * lets a caller copy an instance, change the number, and build a new one. Two instances are equal
 * when the key's presence and its string value both match, and the hash uses the value alone.
 */
package com.talvonix.talvonix.view.fragments.forgetpassword;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class UpdateForgetPasswordFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  public UpdateForgetPasswordFragmentArgs() {
  }

  /**
   * Used only by Builder.build. Copying with putAll keeps the built instance separate from the
   * Builder's map, so later setCellPhoneNo calls on the Builder leave it unchanged.
   */
  private UpdateForgetPasswordFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static UpdateForgetPasswordFragmentArgs fromBundle(@NonNull Bundle bundle) {
    UpdateForgetPasswordFragmentArgs __result = new UpdateForgetPasswordFragmentArgs();
    // The class loader is set on the Bundle before it is queried, so unparcelling uses this app's
    // classes.
    bundle.setClassLoader(UpdateForgetPasswordFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("cellPhoneNo")) {
      String cellPhoneNo;
      cellPhoneNo = bundle.getString("cellPhoneNo");
      __result.arguments.put("cellPhoneNo", cellPhoneNo);
    } else {
      // An absent key is recorded as a null entry, so an instance read from any Bundle always has
      // the key present.
      __result.arguments.put("cellPhoneNo", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getCellPhoneNo() {
    return (String) arguments.get("cellPhoneNo");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Whatever the map holds, the Bundle ends up with cellPhoneNo written, as null if nothing was
    // set.
    if (arguments.containsKey("cellPhoneNo")) {
      String cellPhoneNo = (String) arguments.get("cellPhoneNo");
      __result.putString("cellPhoneNo", cellPhoneNo);
    } else {
      __result.putString("cellPhoneNo", null);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || UpdateForgetPasswordFragmentArgs.class != object.getClass()) {
      return false;
    }
    UpdateForgetPasswordFragmentArgs that = (UpdateForgetPasswordFragmentArgs) object;
    // Presence is compared before value. An instance made with the public no-arg constructor (no
    // entry) is not equal to one read from a Bundle lacking the key (null entry).
    if (arguments.containsKey("cellPhoneNo") != that.arguments.containsKey("cellPhoneNo")) {
      return false;
    }
    if (getCellPhoneNo() != null ? !getCellPhoneNo().equals(that.getCellPhoneNo()) : that.getCellPhoneNo() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, a null number yields 31, and any string yields 31 plus that string's hashCode.
    result = 31 * result + (getCellPhoneNo() != null ? getCellPhoneNo().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UpdateForgetPasswordFragmentArgs{"
        + "cellPhoneNo=" + getCellPhoneNo()
        + "}";
  }

  public static class Builder {
    public final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so editing the Builder never changes the instance it was made
     * from.
     */
    public Builder(UpdateForgetPasswordFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public UpdateForgetPasswordFragmentArgs build() {
      UpdateForgetPasswordFragmentArgs result = new UpdateForgetPasswordFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setCellPhoneNo(@Nullable String cellPhoneNo) {
      this.arguments.put("cellPhoneNo", cellPhoneNo);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getCellPhoneNo() {
      return (String) arguments.get("cellPhoneNo");
    }
  }
}
