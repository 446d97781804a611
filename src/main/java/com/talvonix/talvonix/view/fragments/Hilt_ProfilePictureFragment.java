package com.talvonix.talvonix.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import unnamed.at3;
import unnamed.gt3;
import unnamed.ht3;
import unnamed.if_;
import unnamed.it3;
import unnamed.ss3;

/**
 * Base for ProfilePictureFragment: keeps a lazily made component manager and a wrapped context,
 * and injects once on attach.
 */
public abstract class Hilt_ProfilePictureFragment extends MvvmFragment implements gt3 {
  public ContextWrapper componentContext;

  public volatile at3 componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Returns the component manager, creating it lazily on first use.
   */
  public final at3 componentManager() {
    // Double-checked locking with the volatile field: the lock-free read is the common path, and
    // the second check under the lock stops two threads each creating a manager.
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
   * Creates the component manager. Subclasses may override this to change its behavior.
   */
  public at3 createComponentManager() {
    return new at3(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Set only while null, so the first attached context fixes the wrapper for this instance.
      componentContext = at3.b(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment must not be re-attached to a different activity.
    ContextWrapper componentContext = this.componentContext;
    // Allows a later attach only when the stored wrapper's context is this same activity.
    ht3.c(
            componentContext == null
            || at3.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    );

    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(at3.c(
            super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public Context getContext() {
    // Before attach both are null, so null is returned without building a wrapper.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public if_.b getDefaultViewModelProviderFactory() {
    return ss3.b(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // Both onAttach overloads call inject; the flag keeps the injector to a single run.
    if (!injected) {
      injected = true;
      ProfilePictureFragment_GeneratedInjector injector = ((ProfilePictureFragment_GeneratedInjector) (generatedComponent()));
      it3.a(this);
      injector.injectProfilePictureFragment((ProfilePictureFragment) this);
    }
  }
}
