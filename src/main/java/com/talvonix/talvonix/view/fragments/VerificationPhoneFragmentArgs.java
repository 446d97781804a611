/*
 * Typed navigation arguments for the phone verification destination: an optional cellPhoneNo
 * string and an updatedPassword flag, kept in a raw HashMap keyed by name. fromBundle reads both
 * keys from a bundle, filling in null and false when they are absent. toBundle writes them back
 * under the same keys, so the two methods round-trip. Builder starts empty or from a copy of an
 * existing instance's map, takes setters, and build copies its map into a new args object. The
 * getters treat an absent flag as false, while equals also compares which keys are present.
 */
package com.talvonix.talvonix.view.fragments;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class VerificationPhoneFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  public VerificationPhoneFragmentArgs() {
  }

  /**
   * Copies the entries into this instance's own map, so later Builder changes do not reach an
   * object that was already built.
   */
  private VerificationPhoneFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static VerificationPhoneFragmentArgs fromBundle(Bundle bundle) {
    VerificationPhoneFragmentArgs __result = new VerificationPhoneFragmentArgs();
    // The class loader is set before any read, so values the bundle unparcels resolve against this
    // class's loader.
    bundle.setClassLoader(VerificationPhoneFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("cellPhoneNo")) {
      String cellPhoneNo;
      cellPhoneNo = bundle.getString("cellPhoneNo");
      __result.arguments.put("cellPhoneNo", cellPhoneNo);
    } else {
      // Absent keys are stored explicitly, so an object from fromBundle always has both keys,
      // unlike one made by the public constructor.
      __result.arguments.put("cellPhoneNo", null);
    }
    if (bundle.containsKey("updatedPassword")) {
      boolean updatedPassword;
      updatedPassword = bundle.getBoolean("updatedPassword");
      __result.arguments.put("updatedPassword", updatedPassword);
    } else {
      __result.arguments.put("updatedPassword", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getCellPhoneNo() {
    return (String) arguments.get("cellPhoneNo");
  }

  @SuppressWarnings("unchecked")
  public boolean getUpdatedPassword() {
    return arguments.containsKey("updatedPassword") && (boolean) arguments.get("updatedPassword");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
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
      __result.putBoolean("updatedPassword", false);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    VerificationPhoneFragmentArgs that = (VerificationPhoneFragmentArgs) object;
    // Example: fromBundle on an empty bundle is not equal to new VerificationPhoneFragmentArgs(),
    // because only the first has the keys, even though their getters return the same values.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // There is no action id here: a null number and a true flag give 31 * (31 * 1 + 0) + 1, which
    // is 962.
    result = 31 * result + (getCellPhoneNo() != null ? getCellPhoneNo().hashCode() : 0);
    result = 31 * result + (getUpdatedPassword() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VerificationPhoneFragmentArgs{"
        + "cellPhoneNo=" + getCellPhoneNo()
        + ", updatedPassword=" + getUpdatedPassword()
        + "}";
  }

  public static class Builder {
    public final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of the original's entries, so setters called here leave the original
     * unchanged.
     */
    public Builder(VerificationPhoneFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    public VerificationPhoneFragmentArgs build() {
      VerificationPhoneFragmentArgs result = new VerificationPhoneFragmentArgs(arguments);
      return result;
    }

    public Builder setCellPhoneNo(String cellPhoneNo) {
      this.arguments.put("cellPhoneNo", cellPhoneNo);
      return this;
    }

    public Builder setUpdatedPassword(boolean updatedPassword) {
      this.arguments.put("updatedPassword", updatedPassword);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getCellPhoneNo() {
      return (String) arguments.get("cellPhoneNo");
    }

    @SuppressWarnings("unchecked")
    public boolean getUpdatedPassword() {
      return arguments.containsKey("updatedPassword") && (boolean) arguments.get("updatedPassword");
    }
  }
}
