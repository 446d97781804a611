/*
 * Exposes the dialog_tutorial_options views, a start button and a spinner of tutorial screens, as
 * final fields. bind looks up the button first and the spinner second, so if both are absent the
 * error names btn_start_tutorial. inflate only creates the layout and delegates to bind.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class DialogTutorialOptionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnStartTutorial;

  /**
   * Holds the Spinner view only; this binding sets no adapter or selection listener.
   */
  @NonNull
  public final Spinner spTutorialScreens;

  public DialogTutorialOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStartTutorial, @NonNull Spinner spTutorialScreens) {
    this.rootView = rootView;
    this.btnStartTutorial = btnStartTutorial;
    this.spTutorialScreens = spTutorialScreens;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTutorialOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a tree with no parent, which is suited to content that is set on a dialog
    // afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTutorialOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tutorial_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTutorialOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_start_tutorial;
      Button btnStartTutorial = (Button) rootView.findViewById(id);
      if (btnStartTutorial == null) {
        break missingId;
      }

      id = R.id.sp_tutorial_screens;
      // A view with this ID that is not a Spinner fails at the cast, before the null check.
      Spinner spTutorialScreens = (Spinner) rootView.findViewById(id);
      if (spTutorialScreens == null) {
        break missingId;
      }

      return new DialogTutorialOptionsBinding((LinearLayout) rootView, btnStartTutorial,
          spTutorialScreens);
    }
    // Converts the int ID to its full resource name, so the message identifies the view in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
