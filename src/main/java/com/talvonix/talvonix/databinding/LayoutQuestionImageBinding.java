/*
 * Binds layout_question_image to three typed fields: an AVLoadingIndicatorView and two ImageViews
 * under a RelativeLayout root. inflate builds the tree from that layout and can attach it to a
 * parent before passing the root to bind. bind checks iv_loading, ivQuestionImage and
 * ivReloadImage in that order. The first one missing ends the lookups with a NullPointerException
 * naming its ID; otherwise the constructor receives all three views.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talvonix.talvonix.R;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;

public final class LayoutQuestionImageBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final AVLoadingIndicatorView ivLoading;

  public final ImageView ivQuestionImage;

  public final ImageView ivReloadImage;

  /**
   * Stores its arguments as given, with no null checks; use bind to get the guarantee that all
   * three views exist.
   */
  public LayoutQuestionImageBinding(RelativeLayout rootView,
      AVLoadingIndicatorView ivLoading, ImageView ivQuestionImage,
      ImageView ivReloadImage) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.ivQuestionImage = ivQuestionImage;
    this.ivReloadImage = ivReloadImage;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutQuestionImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutQuestionImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens in the next step and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_question_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutQuestionImageBinding bind(View rootView) {
    // When the block is left early, id holds the view that could not be found.
    int id;
    missingId: {
      id = R.id.iv_loading;
      // The view with this ID must be the AVLoadingIndicatorView class from the com.wang.avi
      // library, or a subclass of it, for this cast to succeed.
      AVLoadingIndicatorView ivLoading = (AVLoadingIndicatorView) rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivQuestionImage;
      ImageView ivQuestionImage = (ImageView) rootView.findViewById(id);
      if (ivQuestionImage == null) {
        break missingId;
      }

      id = R.id.ivReloadImage;
      ImageView ivReloadImage = (ImageView) rootView.findViewById(id);
      if (ivReloadImage == null) {
        break missingId;
      }

      // The cast requires the top of the tree to be a RelativeLayout, matching the type that
      // getRoot returns.
      return new LayoutQuestionImageBinding((RelativeLayout) rootView, ivLoading, ivQuestionImage,
          ivReloadImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
