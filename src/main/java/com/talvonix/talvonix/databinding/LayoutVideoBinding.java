/*
 * Wraps the video layout's views in one object with one typed field each: four clickable
 * LinearLayout rows, three image views, four text labels and a VideoView. The inflate overloads
 * build the tree and hand it to bind, which walks the IDs in a fixed order. bind either returns a
 * fully populated binding or throws, naming the first ID it could not find. Nothing here sets
 * listeners or starts playback; callers do that through the fields.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The four btn fields are typed as LinearLayout, not Button, so code that needs Button-specific
   * methods cannot use them directly.
   */
  @NonNull
  public final LinearLayout btnChooseVideo;

  @NonNull
  public final LinearLayout btnPlayVideo;

  @NonNull
  public final LinearLayout btnRecordVideo;

  @NonNull
  public final LinearLayout btnStopAudio;

  @NonNull
  public final ImageView ivChooseVideo;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvCapture;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvStop;

  /**
   * Held as a plain reference; this class never starts, stops or releases the video.
   */
  @NonNull
  public final VideoView videoView;

  public LayoutVideoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnChooseVideo,
      @NonNull LinearLayout btnPlayVideo, @NonNull LinearLayout btnRecordVideo,
      @NonNull LinearLayout btnStopAudio, @NonNull ImageView ivChooseVideo,
      @NonNull ImageView ivIcon, @NonNull ImageView ivPlay, @NonNull TextView tvCapture,
      @NonNull TextView tvChoose, @NonNull TextView tvPlay, @NonNull TextView tvStop,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btnChooseVideo = btnChooseVideo;
    this.btnPlayVideo = btnPlayVideo;
    this.btnRecordVideo = btnRecordVideo;
    this.btnStopAudio = btnStopAudio;
    this.ivChooseVideo = ivChooseVideo;
    this.ivIcon = ivIcon;
    this.ivPlay = ivPlay;
    this.tvCapture = tvCapture;
    this.tvChoose = tvChoose;
    this.tvPlay = tvPlay;
    this.tvStop = tvStop;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params while the root itself is
    // returned. The addView below is skipped when attachToParent is false and needs a non-null
    // parent when it is true.
    View root = inflater.inflate(R.layout.layout_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoBinding bind(@NonNull View rootView) {
    // Shared by all twelve lookups, so the failure path can read which ID was being searched when
    // the block was left.
    int id;
    // Each lookup is guarded by a break, and the first null result skips all the rest; for
    // example, a missing btn_recordVideo means btn_stopAudio and every later ID are never
    // searched.
    missingId: {
      id = R.id.btn_chooseVideo;
      LinearLayout btnChooseVideo = (LinearLayout) rootView.findViewById(id);
      if (btnChooseVideo == null) {
        break missingId;
      }

      id = R.id.btn_playVideo;
      LinearLayout btnPlayVideo = (LinearLayout) rootView.findViewById(id);
      if (btnPlayVideo == null) {
        break missingId;
      }

      id = R.id.btn_recordVideo;
      LinearLayout btnRecordVideo = (LinearLayout) rootView.findViewById(id);
      if (btnRecordVideo == null) {
        break missingId;
      }

      id = R.id.btn_stopAudio;
      LinearLayout btnStopAudio = (LinearLayout) rootView.findViewById(id);
      if (btnStopAudio == null) {
        break missingId;
      }

      id = R.id.iv_choose_video;
      ImageView ivChooseVideo = (ImageView) rootView.findViewById(id);
      if (ivChooseVideo == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) rootView.findViewById(id);
      if (ivPlay == null) {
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

      id = R.id.videoView;
      VideoView videoView = (VideoView) rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all twelve views resolved; the root must itself be a LinearLayout or
      // this cast throws.
      return new LayoutVideoBinding((LinearLayout) rootView, btnChooseVideo, btnPlayVideo,
          btnRecordVideo, btnStopAudio, ivChooseVideo, ivIcon, ivPlay, tvCapture, tvChoose, tvPlay,
          tvStop, videoView);
    }
    // Runs only after a break; id still holds the failed lookup, which is turned into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
