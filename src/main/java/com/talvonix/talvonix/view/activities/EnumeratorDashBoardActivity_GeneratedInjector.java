/*
 * Hilt_EnumeratorDashBoardActivity casts its generated component to this type before injecting.
 */
package com.talvonix.talvonix.view.activities;

public interface EnumeratorDashBoardActivity_GeneratedInjector {
  void injectEnumeratorDashBoardActivity(EnumeratorDashBoardActivity enumeratorDashBoardActivity);
}
