/*
 * Wraps an inflated upload-manager list item and gives typed, final references to its CardView
 * root and the child views inside it. Either inflate the layout through one of the two inflate
 * methods, or pass an already inflated view to bind. Both paths end in bind, which looks up each
 * child by resource ID in a fixed order and builds the object only when every lookup succeeds. A
 * missing child stops the lookups at once and is reported as a NullPointerException that names its
 * ID, so a half-filled binding is never returned.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.talvonix.talvonix.R;
import com.talvonix.talvonix.view.widgets.SurveyProgressView;

import androidx.viewbinding.ViewBinding;

/**
 * Each field is written once in the constructor and never reassigned. bind creates instances only
 * after all its lookups pass. The public constructor can also be called directly, and it checks
 * nothing.
 */
public final class ItemUploadManagerBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to CardView. getRoot hands it back, so
   * callers add or attach this view, not any child.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final AppCompatImageView btnFeedBack;

  @NonNull
  public final AppCompatImageView btnSurveyFlags;

  @NonNull
  public final CheckBox cbAssign;

  @NonNull
  public final TextView conductedAt;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView dropDownText;

  @NonNull
  public final TextView endReason;

  @NonNull
  public final TextView endedAt;

  @NonNull
  public final LinearLayout expandableLayout;

  @NonNull
  public final MaterialButton feedback;

  @NonNull
  public final MaterialButton ivApprove;

  @NonNull
  public final MaterialButton ivReadyForQc;

  @NonNull
  public final MaterialButton ivReadyStatusComments;

  @NonNull
  public final MaterialButton ivReject;

  @NonNull
  public final RelativeLayout layoutEndReason;

  @NonNull
  public final RelativeLayout layoutEndTime;

  @NonNull
  public final RelativeLayout layoutStartTime;

  @NonNull
  public final RelativeLayout layoutSubmittedAt;

  /**
   * Some field names are camel-case forms of snake-case IDs: layoutTitle is R.id.layout_title, and
   * llContent, statusText, tvGridName, tvSrno, tvSurveyName, tvSurveyPoiName and tvSurveyTime
   * follow the same pattern. When renaming in the XML, search for the ID, not the field.
   */
  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView reason;

  @NonNull
  public final MaterialButton showMap;

  @NonNull
  public final TextView statsTitle;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView submittedAt;

  @NonNull
  public final TextView supervisorAssignment;

  @NonNull
  public final TextView surveyExpiryStatus;

  /**
   * bind casts this view to the app's own SurveyProgressView. The XML element with this ID must
   * therefore be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final SurveyProgressView surveyProgressView;

  @NonNull
  public final TextView tvEnumeratorName;

  @NonNull
  public final TextView tvGridName;

  @NonNull
  public final TextView tvResponseUpdated;

  @NonNull
  public final TextView tvRevisit;

  @NonNull
  public final TextView tvShowSummary;

  @NonNull
  public final TextView tvSrno;

  @NonNull
  public final TextView tvSurveyName;

  @NonNull
  public final TextView tvSurveyPoiName;

  @NonNull
  public final TextView tvSurveyTime;

  @NonNull
  public final TextView tvSynced;

  public ItemUploadManagerBinding(@NonNull CardView rootView, @NonNull AppCompatImageView arrow,
      @NonNull AppCompatImageView btnFeedBack, @NonNull AppCompatImageView btnSurveyFlags,
      @NonNull CheckBox cbAssign, @NonNull TextView conductedAt, @NonNull LinearLayout container,
      @NonNull TextView dropDownText, @NonNull TextView endReason, @NonNull TextView endedAt,
      @NonNull LinearLayout expandableLayout, @NonNull MaterialButton feedback,
      @NonNull MaterialButton ivApprove, @NonNull MaterialButton ivReadyForQc,
      @NonNull MaterialButton ivReadyStatusComments, @NonNull MaterialButton ivReject,
      @NonNull RelativeLayout layoutEndReason, @NonNull RelativeLayout layoutEndTime,
      @NonNull RelativeLayout layoutStartTime, @NonNull RelativeLayout layoutSubmittedAt,
      @NonNull RelativeLayout layoutTitle, @NonNull LinearLayout llContent, @NonNull TextView reason,
      @NonNull MaterialButton showMap, @NonNull TextView statsTitle, @NonNull TextView statusText,
      @NonNull TextView submittedAt, @NonNull TextView supervisorAssignment,
      @NonNull TextView surveyExpiryStatus, @NonNull SurveyProgressView surveyProgressView,
      @NonNull TextView tvEnumeratorName, @NonNull TextView tvGridName,
      @NonNull TextView tvResponseUpdated, @NonNull TextView tvRevisit,
      @NonNull TextView tvShowSummary, @NonNull TextView tvSrno, @NonNull TextView tvSurveyName,
      @NonNull TextView tvSurveyPoiName, @NonNull TextView tvSurveyTime,
      @NonNull TextView tvSynced) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.btnFeedBack = btnFeedBack;
    this.btnSurveyFlags = btnSurveyFlags;
    this.cbAssign = cbAssign;
    this.conductedAt = conductedAt;
    this.container = container;
    this.dropDownText = dropDownText;
    this.endReason = endReason;
    this.endedAt = endedAt;
    this.expandableLayout = expandableLayout;
    this.feedback = feedback;
    this.ivApprove = ivApprove;
    this.ivReadyForQc = ivReadyForQc;
    this.ivReadyStatusComments = ivReadyStatusComments;
    this.ivReject = ivReject;
    this.layoutEndReason = layoutEndReason;
    this.layoutEndTime = layoutEndTime;
    this.layoutStartTime = layoutStartTime;
    this.layoutSubmittedAt = layoutSubmittedAt;
    this.layoutTitle = layoutTitle;
    this.llContent = llContent;
    this.reason = reason;
    this.showMap = showMap;
    this.statsTitle = statsTitle;
    this.statusText = statusText;
    this.submittedAt = submittedAt;
    this.supervisorAssignment = supervisorAssignment;
    this.surveyExpiryStatus = surveyExpiryStatus;
    this.surveyProgressView = surveyProgressView;
    this.tvEnumeratorName = tvEnumeratorName;
    this.tvGridName = tvGridName;
    this.tvResponseUpdated = tvResponseUpdated;
    this.tvRevisit = tvRevisit;
    this.tvShowSummary = tvShowSummary;
    this.tvSrno = tvSrno;
    this.tvSurveyName = tvSurveyName;
    this.tvSurveyPoiName = tvSurveyPoiName;
    this.tvSurveyTime = tvSurveyTime;
    this.tvSynced = tvSynced;
  }

  /**
   * This narrows the ViewBinding return type from View to CardView, so callers get CardView
   * methods without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container type from which to build LayoutParams for the
   * root. The root's layout_ attributes from the XML are therefore not applied until the view is
   * added somewhere that supplies its own.
   */
  @NonNull
  public static ItemUploadManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to generate the root's LayoutParams. Attaching is a separate step,
   * controlled by attachToParent.
   */
  @NonNull
  public static ItemUploadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater returns the item root itself rather than the
    // parent. bind needs the item root to find the children and to cast it to CardView.
    View root = inflater.inflate(R.layout.item_upload_manager, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException. Once added, the
    // root already has a parent, so adding it to another container again fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view can be passed, including one inflated elsewhere. The root is only cast to CardView at
   * the very end, after every child has been found.
   */
  @NonNull
  public static ItemUploadManagerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The block's only normal exit is the return at its end. Every break therefore lands on the
    // throw below, with id still holding the ID whose lookup just failed.
    missingId: {
      id = R.id.arrow;
      // findViewById checks rootView itself and then its descendants. A view that exists but has a
      // different class fails this cast with ClassCastException, which escapes at once without the
      // missing-ID message. For example, a plain ImageView under R.id.arrow would fail here rather
      // than at the null check.
      AppCompatImageView arrow = (AppCompatImageView) rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.btnFeedBack;
      AppCompatImageView btnFeedBack = (AppCompatImageView) rootView.findViewById(id);
      if (btnFeedBack == null) {
        break missingId;
      }

      id = R.id.btnSurveyFlags;
      AppCompatImageView btnSurveyFlags = (AppCompatImageView) rootView.findViewById(id);
      if (btnSurveyFlags == null) {
        break missingId;
      }

      id = R.id.cbAssign;
      CheckBox cbAssign = (CheckBox) rootView.findViewById(id);
      if (cbAssign == null) {
        break missingId;
      }

      id = R.id.conductedAt;
      TextView conductedAt = (TextView) rootView.findViewById(id);
      if (conductedAt == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dropDownText;
      TextView dropDownText = (TextView) rootView.findViewById(id);
      if (dropDownText == null) {
        break missingId;
      }

      id = R.id.endReason;
      TextView endReason = (TextView) rootView.findViewById(id);
      if (endReason == null) {
        break missingId;
      }

      id = R.id.endedAt;
      TextView endedAt = (TextView) rootView.findViewById(id);
      if (endedAt == null) {
        break missingId;
      }

      id = R.id.expandableLayout;
      LinearLayout expandableLayout = (LinearLayout) rootView.findViewById(id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.feedback;
      MaterialButton feedback = (MaterialButton) rootView.findViewById(id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.ivApprove;
      MaterialButton ivApprove = (MaterialButton) rootView.findViewById(id);
      if (ivApprove == null) {
        break missingId;
      }

      id = R.id.ivReadyForQc;
      MaterialButton ivReadyForQc = (MaterialButton) rootView.findViewById(id);
      if (ivReadyForQc == null) {
        break missingId;
      }

      id = R.id.ivReadyStatusComments;
      MaterialButton ivReadyStatusComments = (MaterialButton) rootView.findViewById(id);
      if (ivReadyStatusComments == null) {
        break missingId;
      }

      id = R.id.ivReject;
      MaterialButton ivReject = (MaterialButton) rootView.findViewById(id);
      if (ivReject == null) {
        break missingId;
      }

      id = R.id.layoutEndReason;
      RelativeLayout layoutEndReason = (RelativeLayout) rootView.findViewById(id);
      if (layoutEndReason == null) {
        break missingId;
      }

      id = R.id.layoutEndTime;
      RelativeLayout layoutEndTime = (RelativeLayout) rootView.findViewById(id);
      if (layoutEndTime == null) {
        break missingId;
      }

      id = R.id.layoutStartTime;
      RelativeLayout layoutStartTime = (RelativeLayout) rootView.findViewById(id);
      if (layoutStartTime == null) {
        break missingId;
      }

      id = R.id.layoutSubmittedAt;
      RelativeLayout layoutSubmittedAt = (RelativeLayout) rootView.findViewById(id);
      if (layoutSubmittedAt == null) {
        break missingId;
      }

      // The snake-case ID layout_title feeds the camel-case field layoutTitle. Renaming either the
      // ID in the XML or the field breaks this line or the constructor call.
      id = R.id.layout_title;
      RelativeLayout layoutTitle = (RelativeLayout) rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = (TextView) rootView.findViewById(id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.showMap;
      MaterialButton showMap = (MaterialButton) rootView.findViewById(id);
      if (showMap == null) {
        break missingId;
      }

      id = R.id.statsTitle;
      TextView statsTitle = (TextView) rootView.findViewById(id);
      if (statsTitle == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = (TextView) rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.submittedAt;
      TextView submittedAt = (TextView) rootView.findViewById(id);
      if (submittedAt == null) {
        break missingId;
      }

      id = R.id.supervisorAssignment;
      TextView supervisorAssignment = (TextView) rootView.findViewById(id);
      if (supervisorAssignment == null) {
        break missingId;
      }

      id = R.id.surveyExpiryStatus;
      TextView surveyExpiryStatus = (TextView) rootView.findViewById(id);
      if (surveyExpiryStatus == null) {
        break missingId;
      }

      id = R.id.surveyProgressView;
      // If the element with this ID is declared in XML as some other view class, this cast fails
      // with ClassCastException instead of reporting a missing view.
      SurveyProgressView surveyProgressView = (SurveyProgressView) rootView.findViewById(id);
      if (surveyProgressView == null) {
        break missingId;
      }

      id = R.id.tvEnumeratorName;
      TextView tvEnumeratorName = (TextView) rootView.findViewById(id);
      if (tvEnumeratorName == null) {
        break missingId;
      }

      // The ID tv_grid_name maps to the field tvGridName. Other snake-case IDs further down follow
      // the same conversion.
      id = R.id.tv_grid_name;
      TextView tvGridName = (TextView) rootView.findViewById(id);
      if (tvGridName == null) {
        break missingId;
      }

      id = R.id.tvResponseUpdated;
      TextView tvResponseUpdated = (TextView) rootView.findViewById(id);
      if (tvResponseUpdated == null) {
        break missingId;
      }

      id = R.id.tvRevisit;
      TextView tvRevisit = (TextView) rootView.findViewById(id);
      if (tvRevisit == null) {
        break missingId;
      }

      id = R.id.tvShowSummary;
      TextView tvShowSummary = (TextView) rootView.findViewById(id);
      if (tvShowSummary == null) {
        break missingId;
      }

      // The ID is tv_srno, and the field is tvSrno with a lower-case n. This is a different
      // resource from tv_sr_no, which is bound in the base-row layout.
      id = R.id.tv_srno;
      TextView tvSrno = (TextView) rootView.findViewById(id);
      if (tvSrno == null) {
        break missingId;
      }

      id = R.id.tv_survey_name;
      TextView tvSurveyName = (TextView) rootView.findViewById(id);
      if (tvSurveyName == null) {
        break missingId;
      }

      id = R.id.tv_survey_poi_name;
      TextView tvSurveyPoiName = (TextView) rootView.findViewById(id);
      if (tvSurveyPoiName == null) {
        break missingId;
      }

      id = R.id.tv_survey_time;
      TextView tvSurveyTime = (TextView) rootView.findViewById(id);
      if (tvSurveyTime == null) {
        break missingId;
      }

      id = R.id.tvSynced;
      TextView tvSynced = (TextView) rootView.findViewById(id);
      if (tvSynced == null) {
        break missingId;
      }

      // The root is cast to CardView only here, once all children have been found. A root of
      // another type that still holds every child raises ClassCastException, not the missing-view
      // message.
      return new ItemUploadManagerBinding((CardView) rootView, arrow, btnFeedBack, btnSurveyFlags,
          cbAssign, conductedAt, container, dropDownText, endReason, endedAt, expandableLayout,
          feedback, ivApprove, ivReadyForQc, ivReadyStatusComments, ivReject, layoutEndReason,
          layoutEndTime, layoutStartTime, layoutSubmittedAt, layoutTitle, llContent, reason, showMap,
          statsTitle, statusText, submittedAt, supervisorAssignment, surveyExpiryStatus,
          surveyProgressView, tvEnumeratorName, tvGridName, tvResponseUpdated, tvRevisit,
          tvShowSummary, tvSrno, tvSurveyName, tvSurveyPoiName, tvSurveyTime, tvSynced);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, if the
    // tvSynced lookup was the one that failed, the message ends with a name of the form
    // package:id/tvSynced.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child therefore shows up as a NullPointerException. Callers that want to survive a
    // mismatched layout must catch that type, not a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
