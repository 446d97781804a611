/*
 * Hilt_BaseDashBoardActivity.inject calls this on the generated component to inject dependencies.
 */
package com.talvonix.talvonix.view.activities.dashboard;

public interface BaseDashBoardActivity_GeneratedInjector {
  void injectBaseDashBoardActivity(BaseDashBoardActivity baseDashBoardActivity);
}
