/*
 * Gives typed access to the views of the activity_conduct_survey layout, whose root is a
 * RelativeLayout. Both inflate overloads build the view tree from that layout and pass it to bind.
 * bind looks up each required child by id in a fixed order, and calls the constructor only after
 * every lookup has found its view. The resulting object just holds final references. A binding is
 * therefore either fully populated or never created, because bind throws at the first id it cannot
 * find. The root view is stored twice, once as rootView and once as activityMain.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityConductSurveyBinding implements ViewBinding {
    /**
     * The outermost view of the layout; getRoot returns it, and bind passes this same object as
     * activityMain.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final MaterialButton BtnEndSurvey;
    /**
     * Not looked up by id: bind casts the root itself, so this always refers to the same object as
     * rootView.
     */
    @NonNull
    public final RelativeLayout activityMain;
    @NonNull
    public final TextView audioTimer;
    @NonNull
    public final MaterialButton btnCheckUniqueness;
    @NonNull
    public final MaterialButton btnNext;
    @NonNull
    public final MaterialButton btnPrev;
    @NonNull
    public final MaterialButton btnProceedWithoutOtp;
    @NonNull
    public final MaterialButton btnSave;
    @NonNull
    public final MaterialButton btnSendOTP;
    @NonNull
    public final MaterialButton btnShowSummary;
    @NonNull
    public final MaterialButton btnSubmit;
    @NonNull
    public final MaterialButton btnUpdate;
    @NonNull
    public final MaterialButton btnUpdateAudio;
    @NonNull
    public final FrameLayout fragConductContainer;
    @NonNull
    public final ImageView ivGif;
    @NonNull
    public final LinearLayout llBannerButtons;
    /**
     * Typed as RelativeLayout, so the view with id ll_buttons must be a RelativeLayout or bind
     * throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout llButtons;
    @NonNull
    public final LinearLayout llDrawer;
    @NonNull
    public final LinearLayout llRecording;
    @NonNull
    public final LinearLayout llSummaryPreview;
    @NonNull
    public final RelativeLayout rlBanner;
    @NonNull
    public final ScrollView svSummary;
    @NonNull
    public final TextView tvBanner;
    @NonNull
    public final TextView tvPoiName;

    public ActivityConductSurveyBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialButton BtnEndSurvey, @NonNull RelativeLayout activityMain,
            @NonNull TextView audioTimer, @NonNull MaterialButton btnCheckUniqueness,
            @NonNull MaterialButton btnNext, @NonNull MaterialButton btnPrev,
            @NonNull MaterialButton btnProceedWithoutOtp, @NonNull MaterialButton btnSave,
            @NonNull MaterialButton btnSendOTP, @NonNull MaterialButton btnShowSummary,
            @NonNull MaterialButton btnSubmit, @NonNull MaterialButton btnUpdate,
            @NonNull MaterialButton btnUpdateAudio, @NonNull FrameLayout fragConductContainer,
            @NonNull ImageView ivGif, @NonNull LinearLayout llBannerButtons,
            @NonNull RelativeLayout llButtons, @NonNull LinearLayout llDrawer,
            @NonNull LinearLayout llRecording, @NonNull LinearLayout llSummaryPreview,
            @NonNull RelativeLayout rlBanner, @NonNull ScrollView svSummary,
            @NonNull TextView tvBanner, @NonNull TextView tvPoiName) {
        this.rootView = rootView;
        this.BtnEndSurvey = BtnEndSurvey;
        this.activityMain = activityMain;
        this.audioTimer = audioTimer;
        this.btnCheckUniqueness = btnCheckUniqueness;
        this.btnNext = btnNext;
        this.btnPrev = btnPrev;
        this.btnProceedWithoutOtp = btnProceedWithoutOtp;
        this.btnSave = btnSave;
        this.btnSendOTP = btnSendOTP;
        this.btnShowSummary = btnShowSummary;
        this.btnSubmit = btnSubmit;
        this.btnUpdate = btnUpdate;
        this.btnUpdateAudio = btnUpdateAudio;
        this.fragConductContainer = fragConductContainer;
        this.ivGif = ivGif;
        this.llBannerButtons = llBannerButtons;
        this.llButtons = llButtons;
        this.llDrawer = llDrawer;
        this.llRecording = llRecording;
        this.llSummaryPreview = llSummaryPreview;
        this.rlBanner = rlBanner;
        this.svSummary = svSummary;
        this.tvBanner = tvBanner;
        this.tvPoiName = tvPoiName;
    }

    /**
     * Narrows the interface's View return type to RelativeLayout, so callers get the layout type
     * without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so layout parameters declared on the XML root are
     * not applied until the view is added to some parent.
     */
    @NonNull
    public static ActivityConductSurveyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConductSurveyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the view itself below; passing parent
        // still lets the inflater build layout parameters that fit it. When attachToParent is
        // true, parent must not be null, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_conduct_survey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing id throws while the new view is already attached
        // to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityConductSurveyBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view is reported by its resource name.
        int id;
        // The labeled block lets any failed lookup jump past the constructor call to the throw
        // below; the block cannot complete normally because it ends in a return.
        missingId: {
            id = R.id.BtnEndSurvey;
            // findViewById searches the root and its descendants; the assignment inserts a cast,
            // so a view of another type under this id throws ClassCastException instead of
            // yielding null.
            MaterialButton BtnEndSurvey = rootView.findViewById(id);
            if (BtnEndSurvey == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view given to bind is not a
            // RelativeLayout, but only after the BtnEndSurvey lookup has succeeded.
            RelativeLayout activityMain = (RelativeLayout) rootView;

            id = R.id.audioTimer;
            TextView audioTimer = rootView.findViewById(id);
            if (audioTimer == null) {
                break missingId;
            }

            id = R.id.btn_check_uniqueness;
            MaterialButton btnCheckUniqueness = rootView.findViewById(id);
            if (btnCheckUniqueness == null) {
                break missingId;
            }

            id = R.id.btn_next;
            MaterialButton btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btn_prev;
            MaterialButton btnPrev = rootView.findViewById(id);
            if (btnPrev == null) {
                break missingId;
            }

            id = R.id.btnProceedWithoutOtp;
            MaterialButton btnProceedWithoutOtp = rootView.findViewById(id);
            if (btnProceedWithoutOtp == null) {
                break missingId;
            }

            id = R.id.btnSave;
            MaterialButton btnSave = rootView.findViewById(id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btnSendOTP;
            MaterialButton btnSendOTP = rootView.findViewById(id);
            if (btnSendOTP == null) {
                break missingId;
            }

            id = R.id.btn_show_summary;
            MaterialButton btnShowSummary = rootView.findViewById(id);
            if (btnShowSummary == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            MaterialButton btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.btnUpdate;
            MaterialButton btnUpdate = rootView.findViewById(id);
            if (btnUpdate == null) {
                break missingId;
            }

            id = R.id.btnUpdateAudio;
            MaterialButton btnUpdateAudio = rootView.findViewById(id);
            if (btnUpdateAudio == null) {
                break missingId;
            }

            id = R.id.frag_conduct_container;
            FrameLayout fragConductContainer = rootView.findViewById(id);
            if (fragConductContainer == null) {
                break missingId;
            }

            id = R.id.ivGif;
            ImageView ivGif = rootView.findViewById(id);
            if (ivGif == null) {
                break missingId;
            }

            id = R.id.llBannerButtons;
            LinearLayout llBannerButtons = rootView.findViewById(id);
            if (llBannerButtons == null) {
                break missingId;
            }

            // The id here is ll_buttons, while the field and local are named llButtons; the
            // message below always uses the resource name.
            id = R.id.ll_buttons;
            RelativeLayout llButtons = rootView.findViewById(id);
            if (llButtons == null) {
                break missingId;
            }

            id = R.id.ll_drawer;
            LinearLayout llDrawer = rootView.findViewById(id);
            if (llDrawer == null) {
                break missingId;
            }

            id = R.id.llRecording;
            LinearLayout llRecording = rootView.findViewById(id);
            if (llRecording == null) {
                break missingId;
            }

            id = R.id.ll_summary_preview;
            LinearLayout llSummaryPreview = rootView.findViewById(id);
            if (llSummaryPreview == null) {
                break missingId;
            }

            id = R.id.rl_banner;
            RelativeLayout rlBanner = rootView.findViewById(id);
            if (rlBanner == null) {
                break missingId;
            }

            id = R.id.sv_summary;
            ScrollView svSummary = rootView.findViewById(id);
            if (svSummary == null) {
                break missingId;
            }

            id = R.id.tv_banner;
            TextView tvBanner = rootView.findViewById(id);
            if (tvBanner == null) {
                break missingId;
            }

            id = R.id.tvPoiName;
            TextView tvPoiName = rootView.findViewById(id);
            if (tvPoiName == null) {
                break missingId;
            }

            // Reached only when all 23 lookups succeeded; the argument order must match the
            // constructor's parameter order, since several neighbouring parameters share a type
            // and a swap would still compile.
            return new ActivityConductSurveyBinding((RelativeLayout) rootView, BtnEndSurvey,
                    activityMain, audioTimer, btnCheckUniqueness, btnNext, btnPrev,
                    btnProceedWithoutOtp, btnSave, btnSendOTP, btnShowSummary, btnSubmit, btnUpdate,
                    btnUpdateAudio, fragConductContainer, ivGif, llBannerButtons, llButtons,
                    llDrawer, llRecording, llSummaryPreview, rlBanner, svSummary, tvBanner,
                    tvPoiName);
        }
        // Turns the numeric id into its package:id/name form, e.g.
        // "com.talvonix.talvonix:id/btn_next", so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id in lookup order is reported: if btn_next and tv_banner are
        // both absent, the message names btn_next and tv_banner is never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
