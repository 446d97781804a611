/*
 * Binds the view_summary_content layout, exposing its ConstraintLayout root and one MaterialButton
 * with id btn_audio_video. inflate creates the root detached and passes it to bind, which checks
 * for the button and fails fast if it is absent.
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

public final class ViewSummaryContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAudioVideo;

  public ViewSummaryContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAudioVideo) {
    this.rootView = rootView;
    this.btnAudioVideo = btnAudioVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSummaryContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSummaryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps addView below as the only attach step; a true
    // attachToParent with a null parent would fail there.
    View root = inflater.inflate(R.layout.view_summary_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSummaryContentBinding bind(@NonNull View rootView) {
    // The cast is unchecked: a view under that id that is not a MaterialButton raises
    // ClassCastException rather than the missing-view error.
    MaterialButton btnAudioVideo = (MaterialButton) rootView.findViewById(R.id.btn_audio_video);
    if (btnAudioVideo == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_audio_video)));
    }

    return new ViewSummaryContentBinding((ConstraintLayout) rootView, btnAudioVideo);
  }
}
