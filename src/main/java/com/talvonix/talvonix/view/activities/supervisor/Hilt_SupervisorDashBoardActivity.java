/*
 * Base activity that adds Hilt injection on top of BaseDashBoardActivity. The constructor
 * registers a context-available listener; when it fires, inject looks up the generated component
 * and injects the instance as a SupervisorDashBoardActivity.
 */
package com.talvonix.talvonix.view.activities.supervisor;

import android.content.Context;

import com.talvonix.talvonix.view.activities.dashboard.BaseDashBoardActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_SupervisorDashBoardActivity extends BaseDashBoardActivity {
  public boolean injected = false;

  public Hilt_SupervisorDashBoardActivity() {
    _initHiltInternal();
  }

  // Injects as soon as the activity has a context.
  private void _initHiltInternal() {
    // Registered from the constructor so the listener is in place before the activity gets its
    // context.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!injected) {
      // The flag stops a second injection if the listener fires again.
      injected = true;
      UnsafeCasts.unsafeCast(this);
      // The instance must implement GeneratedComponentManagerHolder at runtime, or this cast fails.
      SupervisorDashBoardActivity_GeneratedInjector injector = ((SupervisorDashBoardActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) this).generatedComponent());
      UnsafeCasts.unsafeCast(this);
      injector.injectSupervisorDashBoardActivity((SupervisorDashBoardActivity) this);
    }
  }
}
