/*
 * Declares injectApp, which Hilt_App.onCreate calls on the singleton component, passing the
 * application itself.
 */
package com.talvonix.talvonix;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
