/*
 * Binds a recorder layout holding a single MaterialButton with id playAudio under a
 * ConstraintLayout root. inflate builds the layout and passes it to bind, which searches for
 * playAudio and throws with that id's resource name if it is absent.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ViewRecorderAudioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton playAudio;

  public ViewRecorderAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton playAudio) {
    this.rootView = rootView;
    this.playAudio = playAudio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecorderAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecorderAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. The view is attached below only when
    // attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_recorder_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecorderAudioBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.playAudio;
      // ViewSummaryAudioButtonBinding looks up the same playAudio id; each search is limited to
      // the root passed to its own bind.
      MaterialButton playAudio = rootView.findViewById(id);
      if (playAudio == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewRecorderAudioBinding((ConstraintLayout) rootView, playAudio);
    }
    // Only one id is checked in this binding, so the message can only name playAudio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
