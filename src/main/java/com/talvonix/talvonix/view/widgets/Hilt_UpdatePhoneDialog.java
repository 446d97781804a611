package com.talvonix.talvonix.view.widgets;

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
import unnamed.lc;
import unnamed.ss3;

/**
 * Dialog counterpart of the fragment base. It wraps the host context once and injects once on
 * attach.
 */
public abstract class Hilt_UpdatePhoneDialog extends lc implements gt3 {

    public ContextWrapper componentContext;
    public volatile at3 componentManager;
    public boolean injected = false;
    public final Object componentManagerLock = new Object();

    public Hilt_UpdatePhoneDialog() {}

    public Hilt_UpdatePhoneDialog(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        // The first call wins. Later calls keep the same wrapper even if super.getContext()
        // changes.
        if (this.componentContext == null) {
          this.componentContext = at3.b(super.getContext(), this);
        }
    }

    public void inject() {
        if (!injected) {
            // The flag is set before injecting, because both onAttach overloads may run for one
            // attach and each calls inject().
            injected = true;
            UpdatePhoneDialog_GeneratedInjector injector = (UpdatePhoneDialog_GeneratedInjector) generatedComponent();
            it3.a(this);
            injector.injectUpdatePhoneDialog((UpdatePhoneDialog) this);
        }
    }

    @Override
    public final Object generatedComponent() {
      return componentManager().generatedComponent();
    }

    @Override
    public final at3 componentManager() {
        // Double-checked locking. The volatile field makes a manager built under the lock visible
        // to other threads, so only one at3 is ever kept.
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
     * Creates a new component manager {@link at3}.
     */
    public at3 createComponentManager() {
        return new at3(this);
    }

    @Override
    public Context getContext() {
      // This returns null only before the first attach. Once the wrapper exists, it is returned
      // even when super.getContext() is null.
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is created before injection, so getContext() during injection returns it.
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check always passes on the first attach, while componentContext is still null.
        ht3.c(componentContext == null
            || at3.d(componentContext) == activity,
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
            LayoutInflater.from(at3.c(inflater, this));
    }
}
