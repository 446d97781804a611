/*
 * Binds the dialog_edit_location layout: a flag title, two buttons and cvNearbyPoiContainer. bind
 * looks up the three child views by id and throws on the first one it cannot find, while the
 * container is taken from the root instead of being looked up. The inflate overloads pass their
 * result into bind, so both paths share these checks.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class DialogEditLocationBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton btnCustomLocation;

  public final MaterialButton btnImproveAccuracy;

  /**
   * Refers to the same LinearLayout object as rootView, so views added to it become direct
   * children of the dialog root.
   */
  public final LinearLayout cvNearbyPoiContainer;

  public final TextView tvFlagTitle;

  public DialogEditLocationBinding(LinearLayout rootView,
      MaterialButton btnCustomLocation, MaterialButton btnImproveAccuracy,
      LinearLayout cvNearbyPoiContainer, TextView tvFlagTitle) {
    this.rootView = rootView;
    this.btnCustomLocation = btnCustomLocation;
    this.btnImproveAccuracy = btnImproveAccuracy;
    this.cvNearbyPoiContainer = cvNearbyPoiContainer;
    this.tvFlagTitle = tvFlagTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogEditLocationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogEditLocationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that layout parameters still come from parent. The root is
    // then added by hand only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btnCustomLocation, then btnImproveAccuracy, then tvFlagTitle, stopping at the first
   * null. id is updated before each lookup so the error can name the view that failed.
   */
  public static DialogEditLocationBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnCustomLocation;
      MaterialButton btnCustomLocation = (MaterialButton) rootView.findViewById(id);
      if (btnCustomLocation == null) {
        break missingId;
      }

      id = R.id.btnImproveAccuracy;
      MaterialButton btnImproveAccuracy = (MaterialButton) rootView.findViewById(id);
      if (btnImproveAccuracy == null) {
        break missingId;
      }

      // The container is the root layout itself
      LinearLayout cvNearbyPoiContainer = (LinearLayout) rootView;

      // id is set again here, so a missing tvFlagTitle is reported under its own name and not as
      // btnImproveAccuracy. The container step above never changes id and cannot fail.
      id = R.id.tvFlagTitle;
      TextView tvFlagTitle = (TextView) rootView.findViewById(id);
      if (tvFlagTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as the container, and both positions
      // are cast to LinearLayout.
      return new DialogEditLocationBinding((LinearLayout) rootView, btnCustomLocation,
          btnImproveAccuracy, cvNearbyPoiContainer, tvFlagTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
