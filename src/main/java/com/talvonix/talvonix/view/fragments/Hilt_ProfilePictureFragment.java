/*
 * Base fragment, built on MvvmFragment, that makes Hilt inject a ProfilePictureFragment subclass
 * when it is attached. Both onAttach overloads build a context wrapper tied to the fragment's
 * component and then call inject. inject gets the component from the lazily created
 * FragmentComponentManager and passes the instance to ProfilePictureFragment_GeneratedInjector.
 * Context lookups, layout inflation and default ViewModel creation all go through Hilt wrappers.
 */
package com.talvonix.talvonix.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ProfilePictureFragment extends MvvmFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;

  /**
   * Volatile so that the unlocked read in componentManager sees a fully built manager without
   * taking the lock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Returns the component manager, creating it lazily on first use.
   */
  public final FragmentComponentManager componentManager() {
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
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Lazy and idempotent: the first call wraps whatever super.getContext returns, and later calls
   * keep that wrapper.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment must not be re-attached to a different activity.
    ContextWrapper componentContext = this.componentContext;
    // Passes on a first attach, when no wrapper exists yet, or when re-attaching to the same
    // activity. Any other activity trips the state check.
    Preconditions.checkState(
            componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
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
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(
            super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public Context getContext() {
    // After detach the stored wrapper is still returned, since null comes back only when both
    // values are null.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // The flag is set ahead of the component lookup, so a second attach does not inject again.
      injected = true;
      ProfilePictureFragment_GeneratedInjector injector = ((ProfilePictureFragment_GeneratedInjector) (generatedComponent()));
      UnsafeCasts.unsafeCast(this);
      injector.injectProfilePictureFragment((ProfilePictureFragment) this);
    }
  }
}
