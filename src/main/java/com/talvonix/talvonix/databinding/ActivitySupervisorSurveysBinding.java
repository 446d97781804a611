/*
 * Holds the views of the activity_supervisor_surveys layout: a LinearLayout root, a
 * FragmentContainerView with ID fragmentTeams, and a toolbar. Each inflate overload ends in bind,
 * which finds both children by ID and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySupervisorSurveysBinding implements ViewBinding {

    public final LinearLayout rootView;

    /**
     * Only the container view is bound here; this class does not set which fragment the container
     * holds.
     */
    public final FragmentContainerView fragmentTeams;

    public final Toolbar toolbar;

    public ActivitySupervisorSurveysBinding(LinearLayout rootView,
            FragmentContainerView fragmentTeams, Toolbar toolbar) {
        this.rootView = rootView;
        this.fragmentTeams = fragmentTeams;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySupervisorSurveysBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated without attaching, and the root is added to parent only when asked, so
     * parent must not be null in that case.
     */
    public static ActivitySupervisorSurveysBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_supervisor_surveys, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySupervisorSurveysBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.fragmentTeams;
            // A view with this ID that is not a FragmentContainerView throws ClassCastException on
            // assignment instead of being reported as missing.
            FragmentContainerView fragmentTeams = rootView.findViewById(id);
            if (fragmentTeams == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivitySupervisorSurveysBinding((LinearLayout) rootView, fragmentTeams,
                    toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
