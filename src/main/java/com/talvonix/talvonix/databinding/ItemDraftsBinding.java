/*
 * Binds the item_drafts card: a checkbox, delete and edit icons, three TextViews and a nested
 * LayoutBaseRowBinding. inflate creates the tree and calls bind, which looks up each required
 * child in a fixed order and stops at the first one missing. The id local always holds the ID of
 * the lookup in progress. After a break it therefore names exactly the view that failed, and the
 * message built from it reports that view's resource name.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemDraftsBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CheckBox cbSurveyCheck;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final LayoutBaseRowBinding layout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tvSurveyPoiName;

  @NonNull
  public final TextView tvSurveyTime;

  public ItemDraftsBinding(@NonNull CardView rootView, @NonNull CheckBox cbSurveyCheck,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivEdit,
      @NonNull LayoutBaseRowBinding layout, @NonNull TextView statusText,
      @NonNull TextView tvSurveyPoiName, @NonNull TextView tvSurveyTime) {
    this.rootView = rootView;
    this.cbSurveyCheck = cbSurveyCheck;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.layout = layout;
    this.statusText = statusText;
    this.tvSurveyPoiName = tvSurveyPoiName;
    this.tvSurveyTime = tvSurveyTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDraftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so layout params still come from parent. attachToParent
    // true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_drafts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDraftsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after the block can still read the last ID
    // tried.
    int id;
    missingId: {
      id = R.id.cb_survey_check;
      CheckBox cbSurveyCheck = rootView.findViewById(id);
      if (cbSurveyCheck == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      AppCompatImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      // This child is looked up as a plain View because it is wrapped in a LayoutBaseRowBinding
      // rather than stored directly.
      id = R.id.layout;
      View layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }
      LayoutBaseRowBinding binding_layout = LayoutBaseRowBinding.bind(layout);

      id = R.id.statusText;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_survey_poi_name;
      TextView tvSurveyPoiName = rootView.findViewById(id);
      if (tvSurveyPoiName == null) {
        break missingId;
      }

      id = R.id.tv_survey_time;
      TextView tvSurveyTime = rootView.findViewById(id);
      if (tvSurveyTime == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the root to be a CardView
      // and throws ClassCastException otherwise.
      return new ItemDraftsBinding((CardView) rootView, cbSurveyCheck, ivDelete, ivEdit,
          binding_layout, statusText, tvSurveyPoiName, tvSurveyTime);
    }
    // For example, if iv_edit is absent, the checks for cb_survey_check and iv_delete pass and id
    // is R.id.iv_edit at the break, so the exception names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
