package com.talvonix.talvonix.view.activities.supervisor;

import android.content.Context;

import com.talvonix.talvonix.view.activities.dashboard.BaseDashBoardActivity;

import unnamed.gt3;
import unnamed.it3;
import unnamed.o;

/**
 * Injects SupervisorDashBoardActivity once, triggered by the context-available listener registered
 * in the constructor.
 */
public abstract class Hilt_SupervisorDashBoardActivity extends BaseDashBoardActivity {
  public boolean injected = false;

  public Hilt_SupervisorDashBoardActivity() {
    _initHiltInternal();
  }

  // Injects as soon as the activity has a context.
  private void _initHiltInternal() {
    addOnContextAvailableListener(new o() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    // The flag keeps a repeated callback or direct call from injecting twice.
    if (!injected) {
      injected = true;
      it3.a(this);
      // The instance must implement gt3 at runtime, or this cast fails.
      SupervisorDashBoardActivity_GeneratedInjector injector = ((SupervisorDashBoardActivity_GeneratedInjector) ((gt3) this).generatedComponent());
      it3.a(this);
      injector.injectSupervisorDashBoardActivity((SupervisorDashBoardActivity) this);
    }
  }
}
