/*
 * Exposes the sixteen required views of the activity_summary_result layout, which has a
 * ConstraintLayout root. They are three count text views, an image view, seven linear layouts, a
 * progress bar, a RecyclerView, a toolbar and two plain views. Callers either inflate a new tree
 * or bind an existing one. bind checks every child by ID, in the same order as the fields, before
 * the constructor runs, so it never returns a holder with a missing view. All fields are final and
 * set once.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySummaryResultBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final TextView audioCount;

    public final TextView imageCount;

    public final ImageView ivLoadData;

    public final LinearLayout layoutAudio;

    public final LinearLayout layoutImage;

    public final LinearLayout layoutStats;

    public final LinearLayout layoutVideo;

    public final LinearLayout llAnswerLoading;

    public final LinearLayout llPbUpdatingAnswers;

    public final LinearLayout llTryAgain;

    public final ProgressBar pbProgress;

    public final RecyclerView rvSummary;

    public final Toolbar toolbar;

    public final TextView videoCount;

    /**
     * This field and viewImage are declared as plain View, so the layout can use any widget class
     * for these IDs without affecting binding.
     */
    public final View viewAudio;

    public final View viewImage;

    /**
     * The parameter order matches both the field order and the order bind searches. Swapping two
     * arguments of the same type, such as two of the LinearLayouts, would still compile but would
     * wire the wrong views.
     */
    public ActivitySummaryResultBinding(ConstraintLayout rootView, TextView audioCount,
            TextView imageCount, ImageView ivLoadData, LinearLayout layoutAudio,
            LinearLayout layoutImage, LinearLayout layoutStats, LinearLayout layoutVideo,
            LinearLayout llAnswerLoading, LinearLayout llPbUpdatingAnswers,
            LinearLayout llTryAgain, ProgressBar pbProgress, RecyclerView rvSummary, Toolbar toolbar,
            TextView videoCount, View viewAudio, View viewImage) {
        this.rootView = rootView;
        this.audioCount = audioCount;
        this.imageCount = imageCount;
        this.ivLoadData = ivLoadData;
        this.layoutAudio = layoutAudio;
        this.layoutImage = layoutImage;
        this.layoutStats = layoutStats;
        this.layoutVideo = layoutVideo;
        this.llAnswerLoading = llAnswerLoading;
        this.llPbUpdatingAnswers = llPbUpdatingAnswers;
        this.llTryAgain = llTryAgain;
        this.pbProgress = pbProgress;
        this.rvSummary = rvSummary;
        this.toolbar = toolbar;
        this.videoCount = videoCount;
        this.viewAudio = viewAudio;
        this.viewImage = viewImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivitySummaryResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySummaryResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is used only to build the root's layout params; attaching happens through
        // addView, so bind receives the inflated root and not the parent.
        View root = inflater.inflate(R.layout.activity_summary_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySummaryResultBinding bind(View rootView) {
        int id;
        // The first lookup that fails breaks out with id still holding its ID. For example, if
        // llTryAgain is absent, the nine lookups before it have already succeeded, id is
        // R.id.llTryAgain, and the six from pbProgress to viewImage are never searched.
        missingId: {
            id = R.id.audioCount;
            TextView audioCount = rootView.findViewById(id);
            if (audioCount == null) {
                break missingId;
            }

            id = R.id.imageCount;
            TextView imageCount = rootView.findViewById(id);
            if (imageCount == null) {
                break missingId;
            }

            id = R.id.iv_load_data;
            // Assigning the result to a typed local casts it, so a view with this ID but a
            // different class throws ClassCastException here instead of reaching the missing-ID
            // message.
            ImageView ivLoadData = rootView.findViewById(id);
            if (ivLoadData == null) {
                break missingId;
            }

            id = R.id.layoutAudio;
            LinearLayout layoutAudio = rootView.findViewById(id);
            if (layoutAudio == null) {
                break missingId;
            }

            id = R.id.layoutImage;
            LinearLayout layoutImage = rootView.findViewById(id);
            if (layoutImage == null) {
                break missingId;
            }

            id = R.id.layoutStats;
            LinearLayout layoutStats = rootView.findViewById(id);
            if (layoutStats == null) {
                break missingId;
            }

            id = R.id.layoutVideo;
            LinearLayout layoutVideo = rootView.findViewById(id);
            if (layoutVideo == null) {
                break missingId;
            }

            id = R.id.llAnswerLoading;
            LinearLayout llAnswerLoading = rootView.findViewById(id);
            if (llAnswerLoading == null) {
                break missingId;
            }

            id = R.id.llPbUpdatingAnswers;
            LinearLayout llPbUpdatingAnswers = rootView.findViewById(id);
            if (llPbUpdatingAnswers == null) {
                break missingId;
            }

            id = R.id.llTryAgain;
            LinearLayout llTryAgain = rootView.findViewById(id);
            if (llTryAgain == null) {
                break missingId;
            }

            id = R.id.pbProgress;
            ProgressBar pbProgress = rootView.findViewById(id);
            if (pbProgress == null) {
                break missingId;
            }

            id = R.id.rvSummary;
            // Only presence is checked here; bind sets no adapter or layout manager on the list.
            RecyclerView rvSummary = rootView.findViewById(id);
            if (rvSummary == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.videoCount;
            TextView videoCount = rootView.findViewById(id);
            if (videoCount == null) {
                break missingId;
            }

            id = R.id.viewAudio;
            // Because the target type is View, any view with this ID is accepted, so this check
            // fails only when no view has the ID.
            View viewAudio = rootView.findViewById(id);
            if (viewAudio == null) {
                break missingId;
            }

            id = R.id.viewImage;
            View viewImage = rootView.findViewById(id);
            if (viewImage == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups found a view; the cast of the root is the last
            // thing that can fail.
            return new ActivitySummaryResultBinding((ConstraintLayout) rootView, audioCount,
                    imageCount, ivLoadData, layoutAudio, layoutImage, layoutStats, layoutVideo,
                    llAnswerLoading, llPbUpdatingAnswers, llTryAgain, pbProgress, rvSummary, toolbar,
                    videoCount, viewAudio, viewImage);
        }
        // getResourceName gives a package:id/entry name, so for the example above the message ends
        // in id/llTryAgain.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
