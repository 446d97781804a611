/*
 * Gives typed access to the layout_sketch layout: two buttons, two LinearLayouts and a Toolbar
 * under a RelativeLayout root. inflate builds the tree and passes its root to bind, which finds
 * all five views by ID or throws for the first one missing.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

/**
 * Its only state is the final view references set once by the constructor.
 */
public final class LayoutSketchBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnReset;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llDrawing;

  @NonNull
  public final Toolbar toolbar;

  public LayoutSketchBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnReset,
      @NonNull MaterialButton btnSave, @NonNull LinearLayout llButtons,
      @NonNull LinearLayout llDrawing, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnSave = btnSave;
    this.llButtons = llButtons;
    this.llDrawing = llDrawing;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSketchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSketchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sketch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSketchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // with its ID so it can be reported.
    int id;
    missingId: {
      // Field names are camelCase forms of underscored IDs, for example btnReset from btn_reset
      // and llDrawing from ll_drawing.
      id = R.id.btn_reset;
      MaterialButton btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.ll_drawing;
      LinearLayout llDrawing = rootView.findViewById(id);
      if (llDrawing == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root view is not a RelativeLayout.
      return new LayoutSketchBinding((RelativeLayout) rootView, btnReset, btnSave, llButtons,
          llDrawing, toolbar);
    }
    // Example: if ll_buttons is missing, id holds R.id.ll_buttons, and the message names that
    // resource even if toolbar is missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
