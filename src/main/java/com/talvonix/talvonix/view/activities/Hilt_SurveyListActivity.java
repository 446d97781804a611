/*
 * Gives the survey-list activity Hilt field injection on top of BaseActivity. The constructor adds
 * a listener so that inject runs when the context becomes available. inject casts the lazily
 * created activity component to the survey-list injector and passes this instance. The view-model
 * factory is replaced by one that wraps the superclass default.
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

public abstract class Hilt_SurveyListActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_SurveyListActivity() {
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
    // Returns the same manager as getComponentManager, exposed through the
    // GeneratedComponentManager interface type.
    return getComponentManager();
  }

  public final ActivityComponentManager getComponentManager() {
    // Once the volatile field is set, no lock is taken, and the inner test under the lock keeps
    // concurrent first calls from building two managers.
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
    if (!injected) {
      injected = true;
      ((SurveyListActivity_GeneratedInjector) generatedComponent()).injectSurveyListActivity(UnsafeCasts.<SurveyListActivity>unsafeCast(this));
    }
  }
}
