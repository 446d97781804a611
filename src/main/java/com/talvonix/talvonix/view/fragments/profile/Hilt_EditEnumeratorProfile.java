package com.talvonix.talvonix.view.fragments.profile;

import android.content.Context;

import com.talvonix.talvonix.view.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.internal.UnsafeCasts;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base for EditEnumeratorProfile. It injects once, when a context becomes available, through a
 * lazily created ActivityComponentManager.
 */
public abstract class Hilt_EditEnumeratorProfile extends BaseActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public Hilt_EditEnumeratorProfile() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // This is registered in the constructor, so injection is already set up before any
    // context-available callback fires.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking. The volatile field makes a manager built under the lock visible to
    // other threads, so only one ActivityComponentManager is ever kept.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager {@link ActivityComponentManager}.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // This wraps the superclass factory rather than replacing it.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public boolean injected = false;
  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated context callback never injects twice.
      injected = true;
      EditEnumeratorProfile_GeneratedInjector injector = (EditEnumeratorProfile_GeneratedInjector) generatedComponent();
      UnsafeCasts.unsafeCast(this);
      injector.injectEditEnumeratorProfile((EditEnumeratorProfile) this);
    }
  }
}
