/*
 * Binds the activity_ended_surveys layout, a LinearLayout root holding a fragment container and a
 * toolbar. The inflate overloads build the tree and pass it to bind. bind finds frag_container and
 * then toolbar, throwing with the resource name of the first one missing. It builds the binding
 * only when both are present.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityEndedSurveysBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FrameLayout fragContainer;
    @NonNull
    public final Toolbar toolbar;

    public ActivityEndedSurveysBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout fragContainer, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.fragContainer = fragContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEndedSurveysBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEndedSurveysBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; if attachToParent is true, parent must be non-null
        // because addView is called on it before bind runs.
        View root = inflater.inflate(R.layout.activity_ended_surveys, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEndedSurveysBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view is reported by its resource name.
        int id;
        missingId: {
            id = R.id.frag_container;
            FrameLayout fragContainer = rootView.findViewById(id);
            if (fragContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // This is the androidx.appcompat Toolbar, so a platform Toolbar under this id fails
            // the inserted cast.
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if bind receives a view that is not a
            // LinearLayout.
            return new ActivityEndedSurveysBinding((LinearLayout) rootView, fragContainer, toolbar);
        }
        // If both views are missing, only frag_container is named, because the toolbar lookup is
        // never reached.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
