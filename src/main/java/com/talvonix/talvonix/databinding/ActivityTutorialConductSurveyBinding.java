/*
 * Holds typed references to the views of the activity_tutorial_conduct_survey layout, so callers
 * can reach its buttons, containers, image views and text views without looking each one up again.
 * A caller either inflates the layout through one of the inflate overloads, which hand the new
 * root to bind, or passes a root that is already inflated straight to bind. bind looks up every
 * required view by id. Only when each lookup succeeds does it call the constructor, which stores
 * the references in public final fields. If any view is absent, no binding is created and a
 * NullPointerException naming the missing id is thrown instead.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

/**
 * Implements the ViewBinding contract, whose getRoot returns the top-level view. Each field is
 * assigned once in the constructor and never reassigned, so a binding stays tied to the single
 * view tree it was built from.
 */
public final class ActivityTutorialConductSurveyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton BtnEndSurvey;

  /**
   * Refers to the same RelativeLayout object as rootView, because bind assigns it from the root
   * itself rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final MaterialButton btnShowSummary;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final Button btnUpdateAudio;

  @NonNull
  public final FrameLayout fragConductContainer;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ImageView ivQuestionImage;

  @NonNull
  public final LinearLayout llAnswers;

  @NonNull
  public final LinearLayout llBannerButtons;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llDrawer;

  @NonNull
  public final LinearLayout llMultiradio;

  @NonNull
  public final LinearLayout llPositiveNegative;

  /**
   * Holds the RelativeLayout whose id is ll_question_desc. The LinearLayout with the similarly
   * spelled id llQuestionDesc is kept in llQuestionDesc1, so check the ids before using one field
   * in place of the other.
   */
  @NonNull
  public final RelativeLayout llQuestionDesc;

  @NonNull
  public final LinearLayout llQuestionDesc1;

  @NonNull
  public final LinearLayout llRecording;

  @NonNull
  public final LinearLayout llSummaryPreview;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final RelativeLayout rlMultiradio;

  @NonNull
  public final ScrollView svSummary;

  @NonNull
  public final TextView tvBanner;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPoiName;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvQuestionDesc;

  @NonNull
  public final TextView tvQuestionNo;

  /**
   * Only stores the references it is given and checks none of them. bind is the path that ensures
   * each argument was found in the layout, so a caller building an instance directly must pass
   * non-null views from the same tree.
   */
  public ActivityTutorialConductSurveyBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton BtnEndSurvey, @NonNull RelativeLayout activityMain,
      @NonNull MaterialButton btnSave, @NonNull MaterialButton btnShowSummary,
      @NonNull MaterialButton btnSubmit, @NonNull Button btnUpdateAudio,
      @NonNull FrameLayout fragConductContainer, @NonNull ImageView ivGif,
      @NonNull ImageView ivQuestionImage, @NonNull LinearLayout llAnswers,
      @NonNull LinearLayout llBannerButtons, @NonNull LinearLayout llButtons,
      @NonNull LinearLayout llDrawer, @NonNull LinearLayout llMultiradio,
      @NonNull LinearLayout llPositiveNegative, @NonNull RelativeLayout llQuestionDesc,
      @NonNull LinearLayout llQuestionDesc1, @NonNull LinearLayout llRecording,
      @NonNull LinearLayout llSummaryPreview, @NonNull RelativeLayout rlBanner,
      @NonNull RelativeLayout rlMultiradio, @NonNull ScrollView svSummary,
      @NonNull TextView tvBanner, @NonNull TextView tvNegative, @NonNull TextView tvPoiName,
      @NonNull TextView tvPositive, @NonNull TextView tvQuestionDesc, @NonNull TextView tvQuestionNo) {
    this.rootView = rootView;
    this.BtnEndSurvey = BtnEndSurvey;
    this.activityMain = activityMain;
    this.btnSave = btnSave;
    this.btnShowSummary = btnShowSummary;
    this.btnSubmit = btnSubmit;
    this.btnUpdateAudio = btnUpdateAudio;
    this.fragConductContainer = fragConductContainer;
    this.ivGif = ivGif;
    this.ivQuestionImage = ivQuestionImage;
    this.llAnswers = llAnswers;
    this.llBannerButtons = llBannerButtons;
    this.llButtons = llButtons;
    this.llDrawer = llDrawer;
    this.llMultiradio = llMultiradio;
    this.llPositiveNegative = llPositiveNegative;
    this.llQuestionDesc = llQuestionDesc;
    this.llQuestionDesc1 = llQuestionDesc1;
    this.llRecording = llRecording;
    this.llSummaryPreview = llSummaryPreview;
    this.rlBanner = rlBanner;
    this.rlMultiradio = rlMultiradio;
    this.svSummary = svSummary;
    this.tvBanner = tvBanner;
    this.tvNegative = tvNegative;
    this.tvPoiName = tvPoiName;
    this.tvPositive = tvPositive;
    this.tvQuestionDesc = tvQuestionDesc;
    this.tvQuestionNo = tvQuestionNo;
  }

  /**
   * Returns the root the binding was created from, which is the same object as activityMain.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and must be placed in the hierarchy by the caller.
   */
  @NonNull
  public static ActivityTutorialConductSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialConductSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so that the inflated root comes back rather than the
    // parent. When the parent is non-null, it is still used to build the root's layout params, and
    // attachment is then done by hand below.
    View root = inflater.inflate(R.layout.activity_tutorial_conduct_survey, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialConductSurveyBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress. Each step writes it before calling findViewById, so
    // when a step breaks out, id still names the view that was not found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error reporting after it,
    // skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.BtnEndSurvey;
      // findViewById searches the root and its descendants. The cast throws ClassCastException if
      // the view carrying this id is not a MaterialButton.
      MaterialButton BtnEndSurvey = (MaterialButton) rootView.findViewById(id);
      if (BtnEndSurvey == null) {
        break missingId;
      }

      // Takes the root itself instead of a child, so this cast throws ClassCastException when the
      // root passed in is not a RelativeLayout.
      RelativeLayout activityMain = (RelativeLayout) rootView;

      id = R.id.btnSave;
      MaterialButton btnSave = (MaterialButton) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_show_summary;
      MaterialButton btnShowSummary = (MaterialButton) rootView.findViewById(id);
      if (btnShowSummary == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = (MaterialButton) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnUpdateAudio;
      Button btnUpdateAudio = (Button) rootView.findViewById(id);
      if (btnUpdateAudio == null) {
        break missingId;
      }

      id = R.id.frag_conduct_container;
      FrameLayout fragConductContainer = (FrameLayout) rootView.findViewById(id);
      if (fragConductContainer == null) {
        break missingId;
      }

      id = R.id.ivGif;
      ImageView ivGif = (ImageView) rootView.findViewById(id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.ivQuestionImage;
      ImageView ivQuestionImage = (ImageView) rootView.findViewById(id);
      if (ivQuestionImage == null) {
        break missingId;
      }

      id = R.id.ll_answers;
      LinearLayout llAnswers = (LinearLayout) rootView.findViewById(id);
      if (llAnswers == null) {
        break missingId;
      }

      id = R.id.llBannerButtons;
      LinearLayout llBannerButtons = (LinearLayout) rootView.findViewById(id);
      if (llBannerButtons == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = (LinearLayout) rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.ll_drawer;
      LinearLayout llDrawer = (LinearLayout) rootView.findViewById(id);
      if (llDrawer == null) {
        break missingId;
      }

      id = R.id.ll_multiradio;
      LinearLayout llMultiradio = (LinearLayout) rootView.findViewById(id);
      if (llMultiradio == null) {
        break missingId;
      }

      id = R.id.ll_positive_negative;
      LinearLayout llPositiveNegative = (LinearLayout) rootView.findViewById(id);
      if (llPositiveNegative == null) {
        break missingId;
      }

      id = R.id.ll_question_desc;
      RelativeLayout llQuestionDesc = (RelativeLayout) rootView.findViewById(id);
      if (llQuestionDesc == null) {
        break missingId;
      }

      // Reads the view with id llQuestionDesc into llQuestionDesc1, while the step just above
      // reads ll_question_desc into llQuestionDesc.
      id = R.id.llQuestionDesc;
      LinearLayout llQuestionDesc1 = (LinearLayout) rootView.findViewById(id);
      if (llQuestionDesc1 == null) {
        break missingId;
      }

      id = R.id.llRecording;
      LinearLayout llRecording = (LinearLayout) rootView.findViewById(id);
      if (llRecording == null) {
        break missingId;
      }

      id = R.id.ll_summary_preview;
      LinearLayout llSummaryPreview = (LinearLayout) rootView.findViewById(id);
      if (llSummaryPreview == null) {
        break missingId;
      }

      id = R.id.rl_banner;
      RelativeLayout rlBanner = (RelativeLayout) rootView.findViewById(id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.rl_multiradio;
      RelativeLayout rlMultiradio = (RelativeLayout) rootView.findViewById(id);
      if (rlMultiradio == null) {
        break missingId;
      }

      id = R.id.sv_summary;
      ScrollView svSummary = (ScrollView) rootView.findViewById(id);
      if (svSummary == null) {
        break missingId;
      }

      id = R.id.tv_banner;
      TextView tvBanner = (TextView) rootView.findViewById(id);
      if (tvBanner == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      TextView tvNegative = (TextView) rootView.findViewById(id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tvPoiName;
      TextView tvPoiName = (TextView) rootView.findViewById(id);
      if (tvPoiName == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      TextView tvPositive = (TextView) rootView.findViewById(id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tv_question_desc;
      TextView tvQuestionDesc = (TextView) rootView.findViewById(id);
      if (tvQuestionDesc == null) {
        break missingId;
      }

      id = R.id.tv_question_no;
      TextView tvQuestionNo = (TextView) rootView.findViewById(id);
      if (tvQuestionNo == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null. The root is cast again to
      // RelativeLayout to fill rootView, so rootView and activityMain end up holding the same
      // object.
      return new ActivityTutorialConductSurveyBinding((RelativeLayout) rootView, BtnEndSurvey,
          activityMain, btnSave, btnShowSummary, btnSubmit, btnUpdateAudio, fragConductContainer,
          ivGif, ivQuestionImage, llAnswers, llBannerButtons, llButtons, llDrawer, llMultiradio,
          llPositiveNegative, llQuestionDesc, llQuestionDesc1, llRecording, llSummaryPreview,
          rlBanner, rlMultiradio, svSummary, tvBanner, tvNegative, tvPoiName, tvPositive,
          tvQuestionDesc, tvQuestionNo);
    }
    // Turns the numeric id left by the failed step into its resource name for the message. Only
    // the first absent view in lookup order is reported, even if several are missing. For example,
    // if only tv_banner is absent, every step through svSummary passes, the break leaves id at
    // R.id.tv_banner, and that name follows "Missing required view with ID: ".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
