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
 * Base for SurveyListNewFragment over BaseQuestionDownloadFragment; makes the component manager
 * lazily and injects once on attach.
 */
public abstract class Hilt_SurveyListNewFragment extends BaseQuestionDownloadFragment implements gt3 {
  public ContextWrapper componentContext;

  public volatile at3 componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Returns the single manager for this fragment, created under componentManagerLock on first
   * call; the volatile field lets the unlocked read see a finished object.
   */
  public final at3 componentManager() {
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
   * Overridable hook; componentManager calls it at most once per instance.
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
      // Wrapped once; later calls keep the first wrapper even if super.getContext changes.
      componentContext = at3.b(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment must not be re-attached to a different activity.
    ContextWrapper componentContext = this.componentContext;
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
    // An unattached fragment with no wrapper yet returns null instead of wrapping a null context.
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
    // The guard makes repeated attach calls inject only once.
    if (!injected) {
      injected = true;
      SurveyListNewFragment_GeneratedInjector injector = ((SurveyListNewFragment_GeneratedInjector) (generatedComponent()));
      it3.a(this);
      injector.injectSurveyListNewFragment((SurveyListNewFragment) this);
    }
  }
}
