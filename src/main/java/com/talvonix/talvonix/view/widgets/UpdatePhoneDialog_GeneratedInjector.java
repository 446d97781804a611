/*
 * Declares one method that injects dependencies into an UpdatePhoneDialog instance.
 */
package com.talvonix.talvonix.view.widgets;

public interface UpdatePhoneDialog_GeneratedInjector {
  void injectUpdatePhoneDialog(UpdatePhoneDialog updatePhoneDialog);
}
