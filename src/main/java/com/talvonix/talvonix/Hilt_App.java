/*
 * Base Application class that creates the app-wide SingletonC component through an
 * ApplicationComponentManager and injects the App subclass in onCreate, before the superclass's
 * onCreate runs.
 */
package com.talvonix.talvonix;

import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

public abstract class Hilt_App extends MultiDexApplication implements GeneratedComponentManagerHolder {
  /**
   * The supplier passes this application into ApplicationContextModule, so the singleton component
   * is built around this instance.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_App.this)).build();
    }
  });

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  /**
   * Gets the component manager held by this class.
   */
  @SuppressWarnings("deprecation")
  public final ApplicationComponentManager componentManagerInternal() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManagerInternal().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, and the cast to App throws ClassCastException for any
    // subclass that is not App.
    App_GeneratedInjector injector = (App_GeneratedInjector) generatedComponent();
    UnsafeCasts.unsafeCast(this);
    injector.injectApp((App) this);
    super.onCreate();
  }
}
