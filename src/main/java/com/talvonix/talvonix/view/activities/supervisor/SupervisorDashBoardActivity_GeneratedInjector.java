package com.talvonix.talvonix.view.activities.supervisor;

/**
 * Injects the dependencies of {@link SupervisorDashBoardActivity}.
 */
public interface SupervisorDashBoardActivity_GeneratedInjector {
  /**
   * Called once per instance from Hilt_SupervisorDashBoardActivity.inject, guarded by its injected
   * flag.
   */
  void injectSupervisorDashBoardActivity(SupervisorDashBoardActivity supervisorDashBoardActivity);
}
