/*
 * Injection method that Hilt_ChangePhoneActivity.inject calls on the activity's generated
 * component.
 */
package com.talvonix.talvonix.view.activities;

public interface ChangePhoneActivity_GeneratedInjector {
  void injectChangePhoneActivity(ChangePhoneActivity changePhoneActivity);
}
