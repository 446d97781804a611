/*
 * Gives typed access to the activity_supervisor_poi layout: a LinearLayout root with a FrameLayout
 * fragmentPoi and a toolbar. inflate produces the tree, and bind checks both IDs before building
 * the holder that either entry point returns.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySupervisorPoiBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final FrameLayout fragmentPoi;

    public final Toolbar toolbar;

    public ActivitySupervisorPoiBinding(LinearLayout rootView, FrameLayout fragmentPoi,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.fragmentPoi = fragmentPoi;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySupervisorPoiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySupervisorPoiBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching and then calling addView keeps the inflated view as the
        // returned root. A null parent with attachToParent set to true throws at addView.
        View root = inflater.inflate(R.layout.activity_supervisor_poi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySupervisorPoiBinding bind(View rootView) {
        int id;
        // fragmentPoi is searched before toolbar, so if both are absent the error names
        // fragmentPoi.
        missingId: {
            id = R.id.fragmentPoi;
            FrameLayout fragmentPoi = rootView.findViewById(id);
            if (fragmentPoi == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both lookups have passed.
            return new ActivitySupervisorPoiBinding((LinearLayout) rootView, fragmentPoi, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
