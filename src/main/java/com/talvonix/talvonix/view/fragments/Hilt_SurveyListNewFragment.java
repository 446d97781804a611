/*
 * Base fragment, built on BaseQuestionDownloadFragment, that makes Hilt inject a
 * SurveyListNewFragment subclass when it is attached. Attach builds the component context wrapper
 * first and then injects through SurveyListNewFragment_GeneratedInjector. That injector comes from
 * a FragmentComponentManager that componentManager creates under a lock. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory return Hilt-wrapped versions of the
 * superclass values.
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

public abstract class Hilt_SurveyListNewFragment extends BaseQuestionDownloadFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Double-checked locking: the unlocked read skips the lock once the manager exists, and the
   * re-check under the lock stops two threads from each creating one.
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
   * Overridable hook that componentManager calls while it holds the lock.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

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
    Preconditions.checkState(
            componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    );

    // Order matters here: the wrapper is created from the just-attached base context before
    // injection runs.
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
    // The inflater is built on a Hilt wrapper of the superclass inflater, so views inflated here
    // see this fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(
            super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed to Hilt's fragment factory as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // The flag flips before injection, so only the first attach injects.
      injected = true;
      SurveyListNewFragment_GeneratedInjector injector = ((SurveyListNewFragment_GeneratedInjector) (generatedComponent()));
      UnsafeCasts.unsafeCast(this);
      injector.injectSurveyListNewFragment((SurveyListNewFragment) this);
    }
  }
}
