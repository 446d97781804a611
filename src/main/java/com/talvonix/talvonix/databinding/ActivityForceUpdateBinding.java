/*
 * Binds the activity_force_update layout's views to typed fields. inflate builds the tree from
 * that layout and passes its root to bind. bind finds the button, the image and two text views by
 * id, in order, and builds the binding only when all four exist. Otherwise it throws with the
 * missing view's resource name.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

@SuppressWarnings("Convert2Diamond")
public final class ActivityForceUpdateBinding implements ViewBinding {
  /**
   * The layout's root view, which bind casts, so the layout's top element has to be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDownloadBuild;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final MaterialTextView tvTitle;

  public ActivityForceUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDownloadBuild, @NonNull ImageView ivError,
      @NonNull MaterialTextView tvMessage, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnDownloadBuild = btnDownloadBuild;
    this.ivError = ivError;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params for the root without attaching it; a true attachToParent then
    // adds the root via addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_force_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForceUpdateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The field name is this id in camel case; the other ids in this layout are already written
      // in camel case.
      id = R.id.btn_download_build;
      MaterialButton btnDownloadBuild = rootView.findViewById(id);
      if (btnDownloadBuild == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = rootView.findViewById(id);
      if (ivError == null) {
        break missingId;
      }

      // tvMessage and tvTitle are both typed MaterialTextView, so a view of another type under
      // either id fails with a cast error at the assignment, not with the missing-view message.
      id = R.id.tvMessage;
      MaterialTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityForceUpdateBinding((ConstraintLayout) rootView, btnDownloadBuild, ivError,
          tvMessage, tvTitle);
    }
    // id still holds the lookup that failed, for example R.id.tvMessage when only that view is
    // missing, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
