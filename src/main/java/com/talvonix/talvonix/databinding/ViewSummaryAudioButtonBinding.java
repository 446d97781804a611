/*
 * Binds an audio-button layout with a LinearLayout root, a MaterialButton with id playAudio and a
 * LinearLayout with id questionLayoutBottom. bind looks up the button first, then the inner
 * layout, and throws naming the first absent id. ViewSummaryAudioVideoBinding.bind calls this bind
 * on its included view, so these checks run as part of that parent binding.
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

public final class ViewSummaryAudioButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton playAudio;

  @NonNull
  public final LinearLayout questionLayoutBottom;

  public ViewSummaryAudioButtonBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton playAudio, @NonNull LinearLayout questionLayoutBottom) {
    this.rootView = rootView;
    this.playAudio = playAudio;
    this.questionLayoutBottom = questionLayoutBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSummaryAudioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSummaryAudioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; the inflater only uses it for layout params.
    View root = inflater.inflate(R.layout.view_summary_audio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSummaryAudioButtonBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.playAudio;
      // When called from ViewSummaryAudioVideoBinding, rootView is the view with id
      // audioImageLayout, so the search covers only that subtree.
      MaterialButton playAudio = rootView.findViewById(id);
      if (playAudio == null) {
        break missingId;
      }

      id = R.id.questionLayoutBottom;
      LinearLayout questionLayoutBottom = rootView.findViewById(id);
      if (questionLayoutBottom == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; for the include in ViewSummaryAudioVideoBinding,
      // that is the view with id audioImageLayout.
      return new ViewSummaryAudioButtonBinding((LinearLayout) rootView, playAudio,
          questionLayoutBottom);
    }
    // Resources come from rootView, so when this bind is nested the message still names the id
    // that failed inside the included layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
