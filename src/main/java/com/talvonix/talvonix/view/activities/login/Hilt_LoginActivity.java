package com.talvonix.talvonix.view.activities.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.talvonix.talvonix.view.fragments.MvvmFragment;

import unnamed.at3;
import unnamed.gt3;
import unnamed.ht3;
import unnamed.if_;
import unnamed.it3;
import unnamed.ss3;

/**
 * Base for LoginActivity that owns a lazily made component manager and a wrapped context, and
 * injects the instance once on attach.
 */
public abstract class Hilt_LoginActivity extends MvvmFragment implements gt3 {

    public ContextWrapper componentContext;

    public volatile at3 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    /**
     * Returns the component manager, creating it lazily on first use.
     */
    public final at3 componentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a finished
        // manager, and the second check under the lock stops two threads from each creating one.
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
            // Set only while null, so the first attached context fixes the wrapper for this
            // instance.
            componentContext = at3.b(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment must not be re-attached to a different activity.
        ContextWrapper componentContext = this.componentContext;
        // Passes only when no wrapper exists yet or the stored wrapper's context is this same
        // activity.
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
        // Before the fragment is attached there is no context to wrap.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public if_.b getDefaultViewModelProviderFactory() {
        return ss3
                .b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Both onAttach overloads call this; the flag keeps injection to one run even if both run on
     * one attach.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            // The generated component must implement LoginActivity_GeneratedInjector or this cast
            // fails.
            LoginActivity_GeneratedInjector injector = ((LoginActivity_GeneratedInjector) (generatedComponent()));
            it3.a(this);
            // The runtime instance must be a LoginActivity for this cast to hold.
            injector.injectLoginActivity((LoginActivity) this);
        }
    }
}
