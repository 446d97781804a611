/*
 * Binds the view_summary_qrcode layout, whose root is a LinearLayout, and exposes an ImageView, a
 * TextView and two nested bindings for included sub-layouts. bind checks the four ids in order and
 * throws a NullPointerException naming the first one missing. The inflate overloads create the
 * tree and call bind, and getRoot returns the LinearLayout root.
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

public final class ViewSummaryQrcodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewSummaryAudioButtonBinding audioImageLayout;

  /**
   * Found through R.id.iv_qrScan; tvQrResult likewise comes from R.id.tv_qrResult.
   */
  @NonNull
  public final ImageView ivQrScan;

  @NonNull
  public final SummaryQuestionLayoutBinding questionLayout;

  @NonNull
  public final TextView tvQrResult;

  public ViewSummaryQrcodeBinding(@NonNull LinearLayout rootView,
      @NonNull ViewSummaryAudioButtonBinding audioImageLayout, @NonNull ImageView ivQrScan,
      @NonNull SummaryQuestionLayoutBinding questionLayout, @NonNull TextView tvQrResult) {
    this.rootView = rootView;
    this.audioImageLayout = audioImageLayout;
    this.ivQrScan = ivQrScan;
    this.questionLayout = questionLayout;
    this.tvQrResult = tvQrResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSummaryQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSummaryQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the returned view is the layout root. A true attachToParent then adds
    // it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_summary_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSummaryQrcodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before every lookup, so the break path reports the first view not found and skips
    // the rest.
    missingId: {
      id = R.id.audioImageLayout;
      View audioImageLayout = rootView.findViewById(id);
      if (audioImageLayout == null) {
        break missingId;
      }
      ViewSummaryAudioButtonBinding binding_audioImageLayout = ViewSummaryAudioButtonBinding.bind(audioImageLayout);

      id = R.id.iv_qrScan;
      ImageView ivQrScan = rootView.findViewById(id);
      if (ivQrScan == null) {
        break missingId;
      }

      id = R.id.questionLayout;
      View questionLayout = rootView.findViewById(id);
      if (questionLayout == null) {
        break missingId;
      }
      // May throw from inside the nested bind if the included question layout lacks one of its own
      // views.
      SummaryQuestionLayoutBinding binding_questionLayout = SummaryQuestionLayoutBinding.bind(questionLayout);

      id = R.id.tv_qrResult;
      TextView tvQrResult = rootView.findViewById(id);
      if (tvQrResult == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type raises ClassCastException.
      return new ViewSummaryQrcodeBinding((LinearLayout) rootView, binding_audioImageLayout,
          ivQrScan, binding_questionLayout, tvQrResult);
    }
    // Resolves the saved id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
