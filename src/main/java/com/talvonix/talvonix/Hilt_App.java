package com.talvonix.talvonix;

import androidx.multidex.MultiDexApplication;

import unnamed.bt3;
import unnamed.ft3;
import unnamed.gt3;
import unnamed.it3;
import unnamed.ys3;
import unnamed.zs3;

public abstract class Hilt_App extends MultiDexApplication implements gt3 {
  /**
   * The factory builds the singleton component around this application instance as its context.
   */
  public final ys3 componentManager = new ys3(new zs3() {
    @Override
    public Object get() {
      return DaggerApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new bt3(Hilt_App.this)).build();
    }
  });

  public ft3 componentManager() {
    return componentManagerInternal();
  }

  /**
   * Gets the component manager held by this class.
   */
  @SuppressWarnings("deprecation")
  public final ys3 componentManagerInternal() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManagerInternal().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Fields are injected before super.onCreate, so they are set when the rest of the startup
    // runs.
    App_GeneratedInjector injector = (App_GeneratedInjector) generatedComponent();
    it3.a(this);
    injector.injectApp((App) this);
    super.onCreate();
  }
}
