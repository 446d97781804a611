/*
 * Binds the dialog_fake_gps layout, which has one MaterialButton and one ProgressBar, to typed
 * fields. Either inflate overload builds the view tree and passes its root to bind, which finds
 * both views by id and throws naming the first one that is absent.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class DialogFakeGpsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton btnGps;

  /**
   * Found under R.id.pgGps. The cast in bind throws ClassCastException if the view with that id is
   * not a ProgressBar.
   */
  public final ProgressBar pgGps;

  public DialogFakeGpsBinding(LinearLayout rootView, MaterialButton btnGps,
      ProgressBar pgGps) {
    this.rootView = rootView;
    this.btnGps = btnGps;
    this.pgGps = pgGps;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogFakeGpsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogFakeGpsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is attached only through the addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fake_gps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogFakeGpsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnGps;
      MaterialButton btnGps = (MaterialButton) rootView.findViewById(id);
      if (btnGps == null) {
        break missingId;
      }

      id = R.id.pgGps;
      ProgressBar pgGps = (ProgressBar) rootView.findViewById(id);
      if (pgGps == null) {
        break missingId;
      }

      return new DialogFakeGpsBinding((LinearLayout) rootView, btnGps, pgGps);
    }
    // Reached only after a null lookup. id then still holds R.id.btnGps or R.id.pgGps, whichever
    // was tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
