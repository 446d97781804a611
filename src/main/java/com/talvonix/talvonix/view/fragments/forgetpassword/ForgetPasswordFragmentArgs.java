/*
 * Carries the one optional cellPhoneNo string given to this forgot-password destination through
 * Android Navigation, holding it in a raw HashMap keyed by the argument name. fromBundle fills
 * that map from an incoming Bundle and toBundle writes it back out. The nested Builder copies or
 * fills its own map, and build passes that map to the private constructor. Equality checks whether
 * the entry is present as well as its value.
 */
package com.talvonix.talvonix.view.fragments.forgetpassword;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class ForgetPasswordFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  public ForgetPasswordFragmentArgs() {
  }

  /**
   * Copies the entries into this instance's own map, so later changes to the Builder's map do not
   * affect an instance already built.
   */
  private ForgetPasswordFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ForgetPasswordFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ForgetPasswordFragmentArgs __result = new ForgetPasswordFragmentArgs();
    // Gives the Bundle this app's class loader before containsKey and getString read from it.
    bundle.setClassLoader(ForgetPasswordFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("cellPhoneNo")) {
      String cellPhoneNo;
      cellPhoneNo = bundle.getString("cellPhoneNo");
      __result.arguments.put("cellPhoneNo", cellPhoneNo);
    } else {
      // A missing key still stores an explicit null. Later, getCellPhoneNo returns null and equals
      // treats the key as present.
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
    // Both branches put the key, so the returned Bundle always contains cellPhoneNo, either
    // holding a string or holding null.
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
    if (object == null || ForgetPasswordFragmentArgs.class != object.getClass()) {
      return false;
    }
    ForgetPasswordFragmentArgs that = (ForgetPasswordFragmentArgs) object;
    // An instance with no entry differs from one holding an explicit null, even though
    // getCellPhoneNo returns null for both.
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
    // Hashes only the value. A null or absent number gives 31 * 1 + 0 = 31, which stays consistent
    // with the stricter equals.
    result = 31 * result + (getCellPhoneNo() != null ? getCellPhoneNo().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ForgetPasswordFragmentArgs{"
        + "cellPhoneNo=" + getCellPhoneNo()
        + "}";
  }

  public static class Builder {
    public final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's map, so a single value can be changed without
     * altering the original.
     */
    public Builder(ForgetPasswordFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public ForgetPasswordFragmentArgs build() {
      ForgetPasswordFragmentArgs result = new ForgetPasswordFragmentArgs(arguments);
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
