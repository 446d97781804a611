/*
 * Base that lets Hilt inject SurveyGridListFragment, which inject casts this instance to. On each
 * attach, it wraps the host context once in componentContext, then calls inject. inject obtains
 * the component from a FragmentComponentManager that is created lazily and at most once, casts it
 * to SurveyGridListFragment_GeneratedInjector, and fills the fragment. getContext, the layout
 * inflater and the default ViewModel factory all go through the same Hilt wrapper, so inflated
 * views and view models are served from the fragment's component.
 */
package com.talvonix.talvonix.view.fragments.grids;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvonix.talvonix.view.fragments.BaseGridFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SurveyGridListFragment extends BaseGridFragment implements GeneratedComponentManagerHolder {
  /**
   * Created at most once by initializeComponentContext and kept afterwards. onAttach(Activity)
   * compares a later activity with this wrapper's activity.
   */
  public ContextWrapper componentContext;

  /**
   * Both onAttach overloads call inject, so this flag limits injection to the first call.
   */
  public boolean injected = false;

  /**
   * Declared volatile so the double-checked creation in componentManager makes a fully built
   * manager visible to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Get the ComponentManager which manages this Fragment's component
   */
  public final FragmentComponentManager componentManager() {
    // The unlocked test skips locking once the manager exists. The second test inside the lock
    // stops two threads from each creating one.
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
   * Create an instance of the ComponentManager for this Fragment
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Inject the Fragment when the Fragment is first attached to an activity
   */
  public void inject() {
    if (!injected) {
      // The flag is set before the cast and injection run, so a failure in them is not retried on
      // a later attach.
      injected = true;
      SurveyGridListFragment_GeneratedInjector injector = (SurveyGridListFragment_GeneratedInjector) generatedComponent();
      UnsafeCasts.unsafeCast(this);
      injector.injectSurveyGridListFragment(
        (SurveyGridListFragment)  this);
    }
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper parentContext = componentContext;
    // Fails if this fragment instance is attached to a different activity than the one its
    // existing wrapper was made for.
    Preconditions.checkState(parentContext == null || FragmentComponentManager.findActivity(parentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Calls super.getContext so building the wrapper does not recurse into the overridden
      // getContext below.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // While detached and not yet wrapped there is nothing to wrap, so null is returned instead of
    // creating a wrapper.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context, so views inflated by this fragment can reach the fragment's
    // component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // DefaultViewModelFactories wraps the superclass factory, so view models created through this
    // fragment get Hilt's factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public GeneratedComponentManager generatedComponentManager() {
    return componentManager();
  }
}
