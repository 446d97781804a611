/*
 * Adds Hilt field injection to the dashboard base activity, built on BaseActivity. Its constructor
 * registers a context-available listener that calls inject. inject lazily builds the activity
 * component manager, fetches the generated component and passes this instance to
 * injectBaseDashBoardActivity, once per instance. The default view-model factory is routed through
 * Hilt's activity factory.
 */
package com.talvonix.talvonix.view.activities.dashboard;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.talvonix.talvonix.view.activities.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_BaseDashBoardActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Built lazily by getComponentManager and cached here.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_BaseDashBoardActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener makes a virtual call to inject, so a subclass that overrides inject has its own
    // version run instead of this one.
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
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // Setting the flag first makes any further call, including a reentrant one made during
    // injection, return without injecting again.
    if (!injected) {
      injected = true;
      ((BaseDashBoardActivity_GeneratedInjector) generatedComponent()).injectBaseDashBoardActivity(UnsafeCasts.<BaseDashBoardActivity>unsafeCast(this));
    }
  }
}
