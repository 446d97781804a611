/*
 * Injects dependencies into the survey-grids activity through Hilt. Because the constructor
 * registers a context-available listener, injection waits until the activity has a context. inject
 * then obtains the generated component, whose manager is created on first request and cached, and
 * calls its injectSurveyGridsActivity with this.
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

public abstract class Hilt_SurveyGridsActivity extends BaseLocationActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  /**
   * A separate monitor guards creation of the manager, so the lock never uses the activity object
   * itself.
   */
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_SurveyGridsActivity() {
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
    // Every call goes through getComponentManager, so the first caller here triggers creation of
    // the manager.
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so if the component throws, the flag stays true and a
      // later call will not retry.
      injected = true;
      ((SurveyGridsActivity_GeneratedInjector) generatedComponent()).injectSurveyGridsActivity(UnsafeCasts.<SurveyGridsActivity>unsafeCast(this));
    }
  }
}
