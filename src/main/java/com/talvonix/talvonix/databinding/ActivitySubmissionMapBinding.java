/*
 * Wraps the activity_submission_map layout, whose ConstraintLayout root contains one required
 * FrameLayout, submission_map. Both inflate overloads end in bind, which is where the holder is
 * built from an inflated tree.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySubmissionMapBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final FrameLayout submissionMap;

    public ActivitySubmissionMapBinding(ConstraintLayout rootView, FrameLayout submissionMap) {
        this.rootView = rootView;
        this.submissionMap = submissionMap;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivitySubmissionMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySubmissionMapBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated without attaching; addView below does the attaching, so parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_submission_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySubmissionMapBinding bind(View rootView) {
        // With only one required view, no labeled block is needed. The check below throws at once
        // and names submission_map through getResourceName.
        int id = R.id.submission_map;
        FrameLayout submissionMap = rootView.findViewById(id);
        if (submissionMap == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root whose child lookup passes but which is not a ConstraintLayout fails here with
        // ClassCastException.
        return new ActivitySubmissionMapBinding((ConstraintLayout) rootView, submissionMap);
    }
}
