/*
 * Binds search_tag_view, a LinearLayout root holding a TextView tagText and an AppCompatImageView
 * cancelTag. inflate builds the tree and hands it to bind. bind finds cancelTag first, then
 * tagText, and throws with the name of the first one absent.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class SearchTagViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView cancelTag;

  @NonNull
  public final TextView tagText;

  public SearchTagViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView cancelTag, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.cancelTag = cancelTag;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to make layout params, and adding is done by hand below. So
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.search_tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTagViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancelTag;
      AppCompatImageView cancelTag = (AppCompatImageView) rootView.findViewById(id);
      if (cancelTag == null) {
        break missingId;
      }

      id = R.id.tagText;
      TextView tagText = (TextView) rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      // Trace: when both lookups succeed, the root is cast to LinearLayout here. If cancelTag is
      // missing, the block breaks with id still R.id.cancelTag, and tagText is never searched.
      return new SearchTagViewBinding((LinearLayout) rootView, cancelTag, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
