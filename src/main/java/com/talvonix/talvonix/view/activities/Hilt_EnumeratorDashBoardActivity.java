package com.talvonix.talvonix.view.activities;

import android.content.Context;

import com.talvonix.talvonix.view.activities.dashboard.BaseDashBoardActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_EnumeratorDashBoardActivity extends BaseDashBoardActivity {
  public boolean injected = false;

  public Hilt_EnumeratorDashBoardActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    // The cast throws ClassCastException unless this instance implements GeneratedComponentManagerHolder.
    // This injected field is separate from any same-named superclass field, and only this one
    // guards here.
    if (!injected) {
      injected = true;
      ((EnumeratorDashBoardActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectEnumeratorDashBoardActivity(UnsafeCasts.<EnumeratorDashBoardActivity>unsafeCast(this));
    }
  }
}
