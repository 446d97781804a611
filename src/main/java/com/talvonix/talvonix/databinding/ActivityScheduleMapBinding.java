/*
 * Binds the activity_schedule_map layout, a LinearLayout root with a FrameLayout map_layout and a
 * toolbar. inflate creates the tree and attaches it only if asked. bind then finds the two
 * children and returns a holder whose getRoot is that same root view.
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

public final class ActivityScheduleMapBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final FrameLayout mapLayout;

    public final Toolbar toolbar;

    public ActivityScheduleMapBinding(LinearLayout rootView, FrameLayout mapLayout,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.mapLayout = mapLayout;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityScheduleMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityScheduleMapBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_schedule_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityScheduleMapBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out before the constructor runs and leaves id set to that view's
        // ID, so the error after the block names the first missing child. map_layout is checked
        // before toolbar, so if both are absent the message names map_layout.
        missingId: {
            id = R.id.map_layout;
            FrameLayout mapLayout = rootView.findViewById(id);
            if (mapLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ActivityScheduleMapBinding((LinearLayout) rootView, mapLayout, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
