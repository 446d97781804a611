/*
 * Base class for EnumeratorProfileFragment that ties Hilt field injection to the fragment
 * lifecycle. On attach it wraps the host context in a fragment-scoped ContextWrapper. It then gets
 * the component from a lazily built FragmentComponentManager, casts it to
 * EnumeratorProfileFragment_GeneratedInjector and injects this instance once. getContext and the
 * layout inflater both hand out the wrapped context, and the default ViewModel factory is routed
 * through Hilt's fragment factory.
 */
package com.talvonix.talvonix.view.fragments.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.talvonix.talvonix.view.fragments.MvvmFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_EnumeratorProfileFragment extends MvvmFragment implements GeneratedComponentManagerHolder {

    /**
     * Built once from the first non-null host context and kept afterwards, so getContext can keep
     * returning it.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;
    public final Object componentManagerLock = new Object();

    private void initializeComponentContext() {
        if (this.componentContext == null) {
          this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void inject() {
        // The flag makes injection happen once even though both onAttach overloads, and any
        // repeated attach, call inject.
        if (!injected) {
            injected = true;
            EnumeratorProfileFragment_GeneratedInjector injector = (EnumeratorProfileFragment_GeneratedInjector) generatedComponent();
            UnsafeCasts.unsafeCast(this);
            injector.injectEnumeratorProfileFragment((EnumeratorProfileFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
      return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on the volatile field keeps a single FragmentComponentManager
        // even if several threads race here.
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
     * Creates a new component manager {@link FragmentComponentManager}.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
      // Null is returned only before any attach. Once the wrapper exists it is returned even if
      // the fragment's own context is gone.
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A re-attach is allowed only to the same activity the stored wrapper was built from,
        // because the wrapper is never rebuilt.
        Preconditions.checkState(componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        initializeComponentContext();
        inject();
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Override the inflater to implicitly inflate with the fragment-wrapped context.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return
            LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
