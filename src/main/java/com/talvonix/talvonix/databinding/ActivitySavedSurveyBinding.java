/*
 * Gives typed access to the activity_saved_survey layout, whose root is a CoordinatorLayout and
 * which has ten required descendant views. Both inflate overloads build the view tree and pass it
 * to bind. A view that is already inflated can go straight to bind. bind finds every child by ID
 * before it calls the constructor, so the holder it returns has no null fields, and getRoot
 * returns the same root object bind was given.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySavedSurveyBinding implements ViewBinding  {

    public final CoordinatorLayout rootView;

    public final RelativeLayout activityMain;

    public final AppBarLayout appbar;

    public final FrameLayout fragContainer;

    public final AppCompatImageView ivSavedSurveyBack;

    public final LinearLayout layout;

    public final TabLayout tabLayout;

    public final Toolbar toolbar;

    public final TextView tvSubtitle;

    public final TextView tvTitle;

    public final ViewPager2 viewPager;

    /**
     * Stores the references as given, with no null checks; bind only calls it after every lookup
     * has succeeded.
     */
    public ActivitySavedSurveyBinding(CoordinatorLayout rootView, RelativeLayout activityMain,
            AppBarLayout appbar, FrameLayout fragContainer, AppCompatImageView ivSavedSurveyBack,
            LinearLayout layout, TabLayout tabLayout, Toolbar toolbar, TextView tvSubtitle,
            TextView tvTitle, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.activityMain = activityMain;
        this.appbar = appbar;
        this.fragContainer = fragContainer;
        this.ivSavedSurveyBack = ivSavedSurveyBack;
        this.layout = layout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, LayoutInflater cannot turn the root's layout_* XML attributes into
     * layout params, and the root is not attached anywhere.
     */
    public static ActivitySavedSurveyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySavedSurveyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout params here.
        // Attaching is done by addView below, so the inflated root, not the parent, reaches bind.
        // If attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_saved_survey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySavedSurveyBinding bind(View rootView) {
        int id;
        // Each step writes its ID into id before searching, so a break leaves id naming the first
        // missing view in this fixed order. For example, if activity_main and appbar are found but
        // frag_container is not, id is R.id.frag_container and the remaining seven lookups are
        // skipped.
        missingId: {
            id = R.id.activity_main;
            // findViewById searches the root and all of its descendants. Assigning the result to a
            // typed local casts it, so a view with this ID but a different class throws
            // ClassCastException here instead of being reported as missing.
            RelativeLayout activityMain = rootView.findViewById(id);
            if (activityMain == null) {
                break missingId;
            }

            id = R.id.appbar;
            AppBarLayout appbar = rootView.findViewById(id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.frag_container;
            FrameLayout fragContainer = rootView.findViewById(id);
            if (fragContainer == null) {
                break missingId;
            }

            id = R.id.iv_saved_survey_back;
            AppCompatImageView ivSavedSurveyBack = rootView.findViewById(id);
            if (ivSavedSurveyBack == null) {
                break missingId;
            }

            id = R.id.layout;
            LinearLayout layout = rootView.findViewById(id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextView tvSubtitle = rootView.findViewById(id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast only after every lookup has passed, so a root that is not a
            // CoordinatorLayout fails here with ClassCastException.
            return new ActivitySavedSurveyBinding((CoordinatorLayout) rootView, activityMain,
                    appbar, fragContainer, ivSavedSurveyBack, layout, tabLayout, toolbar,
                    tvSubtitle, tvTitle, viewPager);
        }
        // Reached only through break. getResourceName gives a package:id/entry name, so in the
        // example above the message ends in id/frag_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
