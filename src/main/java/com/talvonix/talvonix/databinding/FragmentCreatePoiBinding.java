/*
 * Gives typed access to the fragment_create_poi layout: a RelativeLayout root holding a load-data
 * image, a loading indicator, a RecyclerView and a search area with a FragmentContainerView. Both
 * inflate methods funnel into bind, which finds each required id in order and either builds the
 * binding or throws a NullPointerException naming the first missing id.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonix.talvonix.R;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;

public final class FragmentCreatePoiBinding implements ViewBinding {
    @NonNull
    public final ImageView ivLoadData;
    /**
     * Uses the AVLoadingIndicatorView library type, so the layout must declare that class under
     * iv_loading.
     */
    @NonNull
    public final AVLoadingIndicatorView ivLoading;
    @NonNull
    public final RecyclerView rvPoiNearby;
    /**
     * Only the container view is bound; which fragment it hosts is decided outside this class.
     */
    @NonNull
    public final FragmentContainerView searchFragment;
    @NonNull
    public final LinearLayout searchLayout;
    /**
     * The inflated root itself, stored by casting the view passed to bind rather than by an id
     * lookup.
     */
    @NonNull
    public final RelativeLayout rootView;

    public FragmentCreatePoiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLoadData, @NonNull AVLoadingIndicatorView ivLoading, @NonNull RecyclerView rvPoiNearby, @NonNull FragmentContainerView searchFragment, @NonNull LinearLayout searchLayout) {
        this.rootView = rootView;
        this.ivLoadData = ivLoadData;
        this.ivLoading = ivLoading;
        this.rvPoiNearby = rvPoiNearby;
        this.searchFragment = searchFragment;
        this.searchLayout = searchLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentCreatePoiBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static FragmentCreatePoiBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params here; attaching manually keeps the inflated root,
        // not the parent, as the value passed to bind.
        View view = layoutInflater.inflate(R.layout.fragment_create_poi, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentCreatePoiBinding bind(@NonNull View view) {
        // Each step records the id before its lookup so the throw at the end can report the one
        // that failed.
        int i = R.id.iv_load_data;
        ImageView ivLoadData = (ImageView) view.findViewById(R.id.iv_load_data);
        if (ivLoadData != null) {
            i = R.id.iv_loading;
            AVLoadingIndicatorView ivLoading = (AVLoadingIndicatorView) view.findViewById(R.id.iv_loading);
            if (ivLoading != null) {
                i = R.id.rv_poi_nearby;
                RecyclerView rvPoiNearby = (RecyclerView) view.findViewById(R.id.rv_poi_nearby);
                if (rvPoiNearby != null) {
                    i = R.id.searchFragment;
                    FragmentContainerView searchFragment = (FragmentContainerView) view.findViewById(R.id.searchFragment);
                    if (searchFragment != null) {
                        i = R.id.searchLayout;
                        LinearLayout searchLayout = (LinearLayout) view.findViewById(R.id.searchLayout);
                        if (searchLayout != null) {
                            // The root cast requires the layout's top element to be a
                            // RelativeLayout; otherwise a ClassCastException is thrown here.
                            return new FragmentCreatePoiBinding((RelativeLayout) view, ivLoadData, ivLoading, rvPoiNearby, searchFragment, searchLayout);
                        }
                    }
                }
            }
        }
        // For example, if searchFragment is absent, the message ends in id/searchFragment and no
        // binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
