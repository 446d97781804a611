/*
 * Wraps an inflated assign-enumerator panel: a ConstraintLayout root, four MaterialButtons and a
 * LinearLayout of further options. inflate and bind follow the same path as the other bindings
 * here. The difference is that one field is the root view itself, not a child found by ID.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutAssignEnumeratorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAssignToEnumerator;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final MaterialButton btnSelectAll;

  /**
   * This field and rootView point to the same object, because bind fills it by casting the root
   * rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout layoutAssignEnumerator;

  @NonNull
  public final LinearLayout layoutAssignOtherOptions;

  public LayoutAssignEnumeratorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAssignToEnumerator, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnDone, @NonNull MaterialButton btnSelectAll,
      @NonNull ConstraintLayout layoutAssignEnumerator,
      @NonNull LinearLayout layoutAssignOtherOptions) {
    this.rootView = rootView;
    this.btnAssignToEnumerator = btnAssignToEnumerator;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.btnSelectAll = btnSelectAll;
    this.layoutAssignEnumerator = layoutAssignEnumerator;
    this.layoutAssignOtherOptions = layoutAssignOtherOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAssignEnumeratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAssignEnumeratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the panel root rather than the parent, which is what bind
    // requires.
    View root = inflater.inflate(R.layout.layout_assign_enumerator, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAssignEnumeratorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnAssignToEnumerator;
      MaterialButton btnAssignToEnumerator = (MaterialButton) rootView.findViewById(id);
      if (btnAssignToEnumerator == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MaterialButton btnCancel = (MaterialButton) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDone;
      MaterialButton btnDone = (MaterialButton) rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnSelectAll;
      MaterialButton btnSelectAll = (MaterialButton) rootView.findViewById(id);
      if (btnSelectAll == null) {
        break missingId;
      }

      // No lookup and no null check are needed here, because rootView is the argument itself. This
      // cast runs before the last child lookup. A root that is not a ConstraintLayout therefore
      // throws ClassCastException even if layoutAssignOtherOptions is also missing.
      ConstraintLayout layoutAssignEnumerator = (ConstraintLayout) rootView;

      id = R.id.layoutAssignOtherOptions;
      LinearLayout layoutAssignOtherOptions = (LinearLayout) rootView.findViewById(id);
      if (layoutAssignOtherOptions == null) {
        break missingId;
      }

      return new LayoutAssignEnumeratorBinding((ConstraintLayout) rootView,
          btnAssignToEnumerator, btnCancel, btnDone, btnSelectAll, layoutAssignEnumerator,
          layoutAssignOtherOptions);
    }
    // id can only hold the ID of a searched child here, never that of the root, because the root
    // is never searched by ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
