/*
 * Binds a summary row under a ConstraintLayout root made of two included layouts, each wrapped in
 * its own binding, one MaterialButton and two Guidelines. bind walks the ids in a fixed order and
 * hands each include to its nested bind as soon as it is found. A failure inside an include
 * therefore throws before the later ids here are searched. Otherwise the first missing id ends the
 * search and is reported by name.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ViewSummaryAudioVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewSummaryAudioButtonBinding audioImageLayout;

  @NonNull
  public final MaterialButton btnAudioVideo;

  @NonNull
  public final Guideline endGuideLine;

  @NonNull
  public final SummaryQuestionLayoutBinding questionLayout;

  @NonNull
  public final Guideline startGuideLine;

  public ViewSummaryAudioVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewSummaryAudioButtonBinding audioImageLayout, @NonNull MaterialButton btnAudioVideo,
      @NonNull Guideline endGuideLine, @NonNull SummaryQuestionLayoutBinding questionLayout,
      @NonNull Guideline startGuideLine) {
    this.rootView = rootView;
    this.audioImageLayout = audioImageLayout;
    this.btnAudioVideo = btnAudioVideo;
    this.endGuideLine = endGuideLine;
    this.questionLayout = questionLayout;
    this.startGuideLine = startGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSummaryAudioVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSummaryAudioVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; the inflater only uses it for layout params.
    View root = inflater.inflate(R.layout.view_summary_audio_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSummaryAudioVideoBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.audioImageLayout;
      // Kept as a plain View because ViewSummaryAudioButtonBinding.bind does its own cast to
      // LinearLayout and its own lookups.
      View audioImageLayout = rootView.findViewById(id);
      if (audioImageLayout == null) {
        break missingId;
      }
      // Example: if audioImageLayout exists but lacks questionLayoutBottom, the nested bind throws
      // naming questionLayoutBottom, and btn_audio_video is never looked up.
      ViewSummaryAudioButtonBinding binding_audioImageLayout = ViewSummaryAudioButtonBinding.bind(audioImageLayout);

      id = R.id.btn_audio_video;
      MaterialButton btnAudioVideo = rootView.findViewById(id);
      if (btnAudioVideo == null) {
        break missingId;
      }

      id = R.id.endGuideLine;
      Guideline endGuideLine = rootView.findViewById(id);
      if (endGuideLine == null) {
        break missingId;
      }

      id = R.id.questionLayout;
      // Searched only after the audio include, the button and the end guideline have all been
      // found.
      View questionLayout = rootView.findViewById(id);
      if (questionLayout == null) {
        break missingId;
      }
      // This nested bind also runs before startGuideLine is searched.
      SummaryQuestionLayoutBinding binding_questionLayout = SummaryQuestionLayoutBinding.bind(questionLayout);

      id = R.id.startGuideLine;
      Guideline startGuideLine = rootView.findViewById(id);
      if (startGuideLine == null) {
        break missingId;
      }

      // Reached only after every lookup and both nested binds succeed. The cast still throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ViewSummaryAudioVideoBinding((ConstraintLayout) rootView, binding_audioImageLayout,
          btnAudioVideo, endGuideLine, binding_questionLayout, startGuideLine);
    }
    // Only ids searched directly here reach this line; failures inside the audioImageLayout
    // include throw from ViewSummaryAudioButtonBinding.bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
