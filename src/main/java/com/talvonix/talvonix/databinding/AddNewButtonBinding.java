/*
 * Binds the add_new_button layout, a LinearLayout that must contain one MaterialButton with id
 * btn_addNew. inflate creates the tree and passes it to bind. bind builds the binding only when
 * that button is found, and otherwise throws a NullPointerException carrying the id's resource
 * name.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class AddNewButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAddNew;

  public AddNewButtonBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAddNew) {
    this.rootView = rootView;
    this.btnAddNew = btnAddNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNewButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNewButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_new_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNewButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child. If it is absent, the break leaves id at R.id.btn_addNew for the
      // error message below.
      id = R.id.btn_addNew;
      MaterialButton btnAddNew = (MaterialButton) rootView.findViewById(id);
      if (btnAddNew == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new AddNewButtonBinding((LinearLayout) rootView, btnAddNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
