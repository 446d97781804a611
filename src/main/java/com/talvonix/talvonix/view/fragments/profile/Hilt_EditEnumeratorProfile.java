package com.talvonix.talvonix.view.fragments.profile;

import android.content.Context;

import com.talvonix.talvonix.view.activities.BaseActivity;

import unnamed.gt3;
import unnamed.if_;
import unnamed.it3;
import unnamed.o;
import unnamed.ss3;
import unnamed.vs3;

/**
 * Base for EditEnumeratorProfile. It injects once, when a context becomes available, through a
 * lazily created vs3.
 */
public abstract class Hilt_EditEnumeratorProfile extends BaseActivity implements gt3 {
  public volatile vs3 componentManager;

  public final Object componentManagerLock = new Object();

  public Hilt_EditEnumeratorProfile() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // This is registered in the constructor, so injection is already set up before any
    // context-available callback fires.
    addOnContextAvailableListener(new o() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final vs3 componentManager() {
    // Double-checked locking. The volatile field makes a manager built under the lock visible to
    // other threads, so only one vs3 is ever kept.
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
   * Creates a new component manager {@link vs3}.
   */
  public vs3 createComponentManager() {
    return new vs3(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public if_.b getDefaultViewModelProviderFactory() {
    // This wraps the superclass factory rather than replacing it.
    return ss3.a(this, super.getDefaultViewModelProviderFactory());
  }

  public boolean injected = false;
  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated context callback never injects twice.
      injected = true;
      EditEnumeratorProfile_GeneratedInjector injector = (EditEnumeratorProfile_GeneratedInjector) generatedComponent();
      it3.a(this);
      injector.injectEditEnumeratorProfile((EditEnumeratorProfile) this);
    }
  }
}
