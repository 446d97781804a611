/*
 * Wraps an inflated audio-control row: a LinearLayout root holding four LinearLayout groups, each
 * with ImageView and TextView children. Both inflate methods delegate to bind. bind looks up every
 * child by ID in a fixed order and returns the binding only when all are found; otherwise it
 * throws and names the first missing ID.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutAudioBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The four btn fields are typed LinearLayout, not Button. Code using them gets only the View and
   * LinearLayout API, and the XML elements must stay LinearLayouts for the casts in bind to
   * succeed.
   */
  @NonNull
  public final LinearLayout btnChooseAudio;

  @NonNull
  public final LinearLayout btnPlayAudio;

  @NonNull
  public final LinearLayout btnRecordAudio;

  @NonNull
  public final LinearLayout btnStopAudio;

  /**
   * The ImageView and TextView fields are separate children from the btn groups. bind reaches them
   * from the root and does not check which group they sit inside.
   */
  @NonNull
  public final ImageView ivChooseAudio;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivStopAudio;

  @NonNull
  public final TextView tvCapture;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvStop;

  public LayoutAudioBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnChooseAudio, @NonNull LinearLayout btnPlayAudio,
      @NonNull LinearLayout btnRecordAudio, @NonNull LinearLayout btnStopAudio,
      @NonNull ImageView ivChooseAudio, @NonNull ImageView ivIcon, @NonNull ImageView ivPlay,
      @NonNull ImageView ivStopAudio, @NonNull TextView tvCapture, @NonNull TextView tvChoose,
      @NonNull TextView tvPlay, @NonNull TextView tvStop) {
    this.rootView = rootView;
    this.btnChooseAudio = btnChooseAudio;
    this.btnPlayAudio = btnPlayAudio;
    this.btnRecordAudio = btnRecordAudio;
    this.btnStopAudio = btnStopAudio;
    this.ivChooseAudio = ivChooseAudio;
    this.ivIcon = ivIcon;
    this.ivPlay = ivPlay;
    this.ivStopAudio = ivStopAudio;
    this.tvCapture = tvCapture;
    this.tvChoose = tvChoose;
    this.tvPlay = tvPlay;
    this.tvStop = tvStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated row as the returned view, so bind gets the row root and not parent.
    View root = inflater.inflate(R.layout.layout_audio, parent, false);
    // A true flag with a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudioBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The mixed-case ID btn_chooseAudio becomes the field btnChooseAudio. The other btn_ and iv_
      // or tv_ IDs below are converted the same way.
      id = R.id.btn_chooseAudio;
      LinearLayout btnChooseAudio = (LinearLayout) rootView.findViewById(id);
      if (btnChooseAudio == null) {
        break missingId;
      }

      id = R.id.btn_playAudio;
      LinearLayout btnPlayAudio = (LinearLayout) rootView.findViewById(id);
      if (btnPlayAudio == null) {
        break missingId;
      }

      id = R.id.btn_recordAudio;
      LinearLayout btnRecordAudio = (LinearLayout) rootView.findViewById(id);
      if (btnRecordAudio == null) {
        break missingId;
      }

      id = R.id.btn_stopAudio;
      LinearLayout btnStopAudio = (LinearLayout) rootView.findViewById(id);
      if (btnStopAudio == null) {
        break missingId;
      }

      id = R.id.iv_choose_audio;
      ImageView ivChooseAudio = (ImageView) rootView.findViewById(id);
      if (ivChooseAudio == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_play;
      // A view found under this ID that is not an ImageView fails the cast with
      // ClassCastException, which is thrown before the null check.
      ImageView ivPlay = (ImageView) rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_stop_audio;
      ImageView ivStopAudio = (ImageView) rootView.findViewById(id);
      if (ivStopAudio == null) {
        break missingId;
      }

      id = R.id.tv_capture;
      TextView tvCapture = (TextView) rootView.findViewById(id);
      if (tvCapture == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      TextView tvChoose = (TextView) rootView.findViewById(id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = (TextView) rootView.findViewById(id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      TextView tvStop = (TextView) rootView.findViewById(id);
      if (tvStop == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only after every child is found, so a root of the wrong
      // type fails here with ClassCastException.
      return new LayoutAudioBinding((LinearLayout) rootView, btnChooseAudio, btnPlayAudio,
          btnRecordAudio, btnStopAudio, ivChooseAudio, ivIcon, ivPlay, ivStopAudio, tvCapture,
          tvChoose, tvPlay, tvStop);
    }
    // For example, if the iv_play lookup failed, id still holds R.id.iv_play, and the message ends
    // with its full name of the form package:id/iv_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
