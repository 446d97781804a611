/*
 * Performs Hilt field injection for the change-phone activity. The constructor registers a
 * context-available listener that calls inject. inject gets the component through
 * generatedComponent and passes the activity to that component's injector method.
 * generatedComponent relies on a manager that getComponentManager creates the first time it is
 * asked. The default view-model factory is wrapped with Hilt's activity factory.
 */
package com.talvonix.talvonix.view.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ChangePhoneActivity extends BaseAppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Null until the first getComponentManager call, and volatile so that another thread reading it
   * as non-null sees a fully built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_ChangePhoneActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock, so two threads that both pass the outer test still create
        // only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The flag is set before the component call, so a repeat or reentrant call does nothing.
    if (!injected) {
      injected = true;
      ((ChangePhoneActivity_GeneratedInjector) generatedComponent()).injectChangePhoneActivity(UnsafeCasts.<ChangePhoneActivity>unsafeCast(this));
    }
  }
}
