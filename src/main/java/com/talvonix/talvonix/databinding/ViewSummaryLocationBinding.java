/*
 * Binds the view_summary_location layout: three EditText fields under the ids latitude, longitude
 * and accuracy, a LinearLayout with id layout, the shared audio and question includes, and two
 * guidelines. inflate produces the detached root, and bind resolves the eight children in
 * alphabetical id order. It fails with a NullPointerException that names the first absent child.
 * Otherwise the instance exposes each child through a final field and returns the ConstraintLayout
 * root from getRoot.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ViewSummaryLocationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText accuracy;

  @NonNull
  public final ViewSummaryAudioButtonBinding audioImageLayout;

  @NonNull
  public final Guideline endGuideLine;

  @NonNull
  public final EditText latitude;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final EditText longitude;

  @NonNull
  public final SummaryQuestionLayoutBinding questionLayout;

  @NonNull
  public final Guideline startGuideLine;

  public ViewSummaryLocationBinding(@NonNull ConstraintLayout rootView, @NonNull EditText accuracy,
      @NonNull ViewSummaryAudioButtonBinding audioImageLayout, @NonNull Guideline endGuideLine,
      @NonNull EditText latitude, @NonNull LinearLayout layout, @NonNull EditText longitude,
      @NonNull SummaryQuestionLayoutBinding questionLayout, @NonNull Guideline startGuideLine) {
    this.rootView = rootView;
    this.accuracy = accuracy;
    this.audioImageLayout = audioImageLayout;
    this.endGuideLine = endGuideLine;
    this.latitude = latitude;
    this.layout = layout;
    this.longitude = longitude;
    this.questionLayout = questionLayout;
    this.startGuideLine = startGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSummaryLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSummaryLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout's own root instead of the parent,
    // which is what bind expects to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.view_summary_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSummaryLocationBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each findViewById, breaking out leaves it on the failed id. For
    // example, a layout without longitude passes the first five lookups and reports :id/longitude.
    missingId: {
      id = R.id.accuracy;
      EditText accuracy = (EditText) rootView.findViewById(id);
      if (accuracy == null) {
        break missingId;
      }

      id = R.id.audioImageLayout;
      View audioImageLayout = rootView.findViewById(id);
      if (audioImageLayout == null) {
        break missingId;
      }
      // The include is bound right after it is found, so its nested binding exists before the
      // remaining lookups run.
      ViewSummaryAudioButtonBinding binding_audioImageLayout = ViewSummaryAudioButtonBinding.bind(audioImageLayout);

      id = R.id.endGuideLine;
      Guideline endGuideLine = (Guideline) rootView.findViewById(id);
      if (endGuideLine == null) {
        break missingId;
      }

      id = R.id.latitude;
      EditText latitude = (EditText) rootView.findViewById(id);
      if (latitude == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = (LinearLayout) rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.longitude;
      EditText longitude = (EditText) rootView.findViewById(id);
      if (longitude == null) {
        break missingId;
      }

      id = R.id.questionLayout;
      View questionLayout = rootView.findViewById(id);
      if (questionLayout == null) {
        break missingId;
      }
      SummaryQuestionLayoutBinding binding_questionLayout = SummaryQuestionLayoutBinding.bind(questionLayout);

      id = R.id.startGuideLine;
      Guideline startGuideLine = (Guideline) rootView.findViewById(id);
      if (startGuideLine == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. The EditText fields share
      // one type, so swapping latitude and longitude here would still compile.
      return new ViewSummaryLocationBinding((ConstraintLayout) rootView, accuracy,
          binding_audioImageLayout, endGuideLine, latitude, layout, longitude,
          binding_questionLayout, startGuideLine);
    }
    // Only reached by a break, since a full match returns above; the message joins the fixed
    // prefix with the package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
