/*
 * Binds the activity_player layout: inflate builds the tree, and bind finds a MaterialButton and
 * an ExoPlayer PlayerView by id. It then stores both with the root, or throws with the resource
 * name of the first one that is missing.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

@SuppressWarnings("Convert2Diamond")
public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  /**
   * ExoPlayer's UI PlayerView; the view under R.id.mPlayerView must be of this class or the cast
   * from the lookup fails.
   */
  @NonNull
  public final PlayerView mPlayerView;

  public ActivityPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull PlayerView mPlayerView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.mPlayerView = mPlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets matching layout params; a true attachToParent adds
    // the root via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // btn_back is checked before mPlayerView, so when both are absent the error names btn_back.
      id = R.id.btn_back;
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.mPlayerView;
      PlayerView mPlayerView = rootView.findViewById(id);
      if (mPlayerView == null) {
        break missingId;
      }

      // Reached only when both views are found; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ActivityPlayerBinding((ConstraintLayout) rootView, btnBack, mPlayerView);
    }
    // id holds the failed lookup, and getResourceName turns it into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
