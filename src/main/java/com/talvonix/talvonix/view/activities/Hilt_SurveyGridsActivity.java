package com.talvonix.talvonix.view.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import unnamed.ActivityComponentManager;
import unnamed.ComponentManager;
import unnamed.GeneratedComponentHolder;
import unnamed.InjectionUtil;
import unnamed.OnContextAvailableListener;
import unnamed.ViewModelFactories;

public abstract class Hilt_SurveyGridsActivity extends BaseLocationActivity implements GeneratedComponentHolder {
  /**
   * Volatile lets the fast path skip the lock once the manager exists, without seeing a half-built
   * object.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_SurveyGridsActivity() {
    _initHiltInternal();
  }

  /**
   * Nothing is injected in the constructor. The listener calls inject() once a context is
   * available.
   */
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public ComponentManager componentManager() {
    return getComponentManager();
  }

  public final ActivityComponentManager getComponentManager() {
    // Checked once without the lock for speed and again inside it, so only one manager is ever
    // stored.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
    // Keeps the superclass default factory as the wrapped delegate.
    return ViewModelFactories.wrap(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // Repeat calls are no-ops. An exception during injection is not retried, because the flag is
    // already set.
    if (!injected) {
      injected = true;
      ((SurveyGridsActivity_GeneratedInjector) generatedComponent()).injectSurveyGridsActivity(InjectionUtil.<SurveyGridsActivity>unsafeCast(this));
    }
  }
}
