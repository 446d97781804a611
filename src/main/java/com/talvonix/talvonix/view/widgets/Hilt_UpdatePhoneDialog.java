/*
 * Base class for UpdatePhoneDialog that gives a DialogFragment Hilt field injection. Attaching
 * builds a ContextWrapper around the host context and then injects once through
 * UpdatePhoneDialog_GeneratedInjector. It gets that injector from the component of a lazily
 * created FragmentComponentManager. The wrapped context is what getContext returns and what the
 * layout inflater uses, and ViewModels get Hilt's fragment factory as the default.
 */
package com.talvonix.talvonix.view.widgets;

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
import androidx.fragment.app.DialogFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_UpdatePhoneDialog extends DialogFragment implements GeneratedComponentManagerHolder {

    /**
     * Set on first use and then reused, so all callers see the same wrapper for this dialog's
     * lifetime.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards inject so the two onAttach overloads and later re-attaches inject only once.
     */
    public boolean injected = false;
    public final Object componentManagerLock = new Object();

    public Hilt_UpdatePhoneDialog() {}

    /**
     * Passes the layout id to DialogFragment so the dialog can inflate that layout as its content
     * view.
     */
    public Hilt_UpdatePhoneDialog(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
          // Needs a non-null host context, so callers run this only after attach or after checking
          // super.getContext.
          this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // generatedComponent builds the manager on first call, and the cast works because the
            // component implements this injector interface.
            UpdatePhoneDialog_GeneratedInjector injector = (UpdatePhoneDialog_GeneratedInjector) generatedComponent();
            UnsafeCasts.unsafeCast(this);
            injector.injectUpdatePhoneDialog((UpdatePhoneDialog) this);
        }
    }

    @Override
    public final Object generatedComponent() {
      return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The volatile field makes a manager built under the lock visible
        // to other threads, so only one FragmentComponentManager is ever kept.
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
      // Before attach both are null and null is returned; after that the stored wrapper is
      // returned.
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
        // A second attach with a different activity fails here, since componentContext is kept and
        // would still point at the old activity.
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
        // The wrapped inflater makes views inflated for the dialog see the fragment-scoped
        // context.
        return
            LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
