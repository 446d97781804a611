/*
 * Holds the views of the activity_schedule_list layout: a CoordinatorLayout root, a RelativeLayout
 * with ID bottom, a CalendarView from the imported calendarviewlib library, two MaterialButtons
 * and a toolbar. inflate creates the tree and passes it to bind, which finds the five children in
 * order and throws on the first one that is absent.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.talvonix.talvonix.R;

import org.solmelor.calendarviewlib.CalendarView;

import androidx.viewbinding.ViewBinding;

public final class ActivityScheduleListBinding implements ViewBinding {

    public final CoordinatorLayout rootView;

    public final RelativeLayout bottom;

    public final CalendarView calendarView;

    public final MaterialButton ivNext;

    public final MaterialButton ivPrevious;

    public final Toolbar toolbar;

    /**
     * No checks are done here; bind calls it only once all five references are non-null.
     */
    public ActivityScheduleListBinding(CoordinatorLayout rootView, RelativeLayout bottom,
            CalendarView calendarView, MaterialButton ivNext, MaterialButton ivPrevious,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.calendarView = calendarView;
        this.ivNext = ivNext;
        this.ivPrevious = ivPrevious;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityScheduleListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityScheduleListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is never passed to the inflater. A non-null parent only gives the root
        // its layout params, and the root is added to the parent afterwards only if the caller
        // asks. A null parent with attachToParent set to true fails at addView.
        View root = inflater.inflate(R.layout.activity_schedule_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityScheduleListBinding bind(View rootView) {
        int id;
        // id tracks the lookup in progress. For example, a layout without ivNext leaves id as
        // R.id.ivNext at the break, and ivPrevious and toolbar are never searched.
        missingId: {
            id = R.id.bottom;
            RelativeLayout bottom = rootView.findViewById(id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.calendarView;
            // If a view has this ID but is not the library's CalendarView, the assignment throws
            // ClassCastException instead of the missing-view error.
            CalendarView calendarView = rootView.findViewById(id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.ivNext;
            MaterialButton ivNext = rootView.findViewById(id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.ivPrevious;
            MaterialButton ivPrevious = rootView.findViewById(id);
            if (ivPrevious == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // Because the root is cast last, a wrong root type shows up as ClassCastException only
            // after every child has been found.
            return new ActivityScheduleListBinding((CoordinatorLayout) rootView, bottom,
                    calendarView, ivNext, ivPrevious, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
