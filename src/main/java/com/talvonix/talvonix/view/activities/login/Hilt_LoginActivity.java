/*
 * Base fragment, built on MvvmFragment, that sets up Hilt injection and then injects the instance
 * as a LoginActivity. Both attach callbacks first build a context wrapper tied to the fragment's
 * component, then call inject. inject gets the generated component from the lazily created
 * FragmentComponentManager and passes the instance to LoginActivity_GeneratedInjector. getContext,
 * layout inflation and the default ViewModel factory all return Hilt-wrapped versions of the
 * superclass values, so the fragment's views and view models see the same component.
 */
package com.talvonix.talvonix.view.activities.login;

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

public abstract class Hilt_LoginActivity extends MvvmFragment implements GeneratedComponentManagerHolder {

    /**
     * Wrapper around the host context that is bound to this fragment. It is created once and
     * reused, and getContext keeps returning it even after the base context is gone.
     */
    public ContextWrapper componentContext;

    /**
     * Volatile so that a thread reading without the lock sees a manager assigned under the lock
     * fully built.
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
                // The re-check inside the lock means a thread that waited on the lock finds the
                // manager already built and does not create a second one.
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

    @SuppressWarnings("unchecked")
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    /**
     * Initialize the component context if it has not already been initialized.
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
        // Fails with the message below only when an earlier attach left a wrapper whose activity
        // differs from the one now passed in. A first attach passes because the wrapper is still
        // null.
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
        // Wraps the superclass inflater's context so that views inflated for this fragment resolve
        // against the fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(
                super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public Context getContext() {
        // Before the fragment is attached there is no context to wrap.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories
                .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // The flag is set before the component lookup, so later attach calls skip injection
            // even if this attempt throws.
            injected = true;
            LoginActivity_GeneratedInjector injector = ((LoginActivity_GeneratedInjector) (generatedComponent()));
            UnsafeCasts.unsafeCast(this);
            injector.injectLoginActivity((LoginActivity) this);
        }
    }
}
