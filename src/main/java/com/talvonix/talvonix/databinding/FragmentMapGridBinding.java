/*
 * Inflates or binds the fragment_map_grid layout and keeps a final, typed reference to each child
 * view it needs, plus the RelativeLayout root, so callers reach widgets through fields instead of
 * repeated lookups. Both inflate overloads end in bind, which resolves every id under the root in
 * a fixed order and passes the results to the constructor. Two fields are not views but bindings
 * of included sub-layouts, built by handing the found container view to their own bind methods.
 * Every field is final, so the object only exposes the views it was given.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.talvonix.talvonix.R;
import com.talvonix.talvonix.view.widgets.MapViewInScroll;

import androidx.viewbinding.ViewBinding;

/**
 * Holding an instance keeps every referenced view reachable, so a binding kept after its views
 * leave the screen keeps the whole hierarchy in memory.
 */
public final class FragmentMapGridBinding implements ViewBinding {
  /**
   * When built through bind, this is the very object passed to bind, cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView autoScheduler;

  @NonNull
  public final Button btnConductSurvey;

  @NonNull
  public final CheckBox cbDensity;

  @NonNull
  public final CheckBox cbFillColor;

  @NonNull
  public final LinearLayout densityLayout;

  @NonNull
  public final LinearLayout fillColorLayout;

  @NonNull
  public final CardView layout;

  @NonNull
  public final LinearLayout llLoadingData;

  @NonNull
  public final TextView location;

  @NonNull
  public final MapViewInScroll mapView;

  @NonNull
  public final ProgressBar pbLoadingData;

  @NonNull
  public final TextView poi;

  @NonNull
  public final TextView point;

  @NonNull
  public final TextView pointQuestion;

  @NonNull
  public final TextView questionAccuracy;

  @NonNull
  public final CardView questionLayout;

  @NonNull
  public final RadioButton rbNormal;

  @NonNull
  public final RadioButton rbSatellite;

  @NonNull
  public final RadioGroup rgMapView;

  /**
   * Holds the LayoutMapColorDetailsBinding built from the view with id supervisor_location_map,
   * not that view itself, so its inner widgets are reached through this object.
   */
  @NonNull
  public final LayoutMapColorDetailsBinding supervisorLocationMap;

  @NonNull
  public final LayoutSupervisorPoiInfoBinding supervisorPoiMap;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvQuestionDistance;

  /**
   * Stores the references as given with no checks; only bind guarantees each is non-null, so a
   * direct caller takes on that duty.
   */
  public FragmentMapGridBinding(@NonNull RelativeLayout rootView, @NonNull CardView autoScheduler,
      @NonNull Button btnConductSurvey, @NonNull CheckBox cbDensity, @NonNull CheckBox cbFillColor,
      @NonNull LinearLayout densityLayout, @NonNull LinearLayout fillColorLayout,
      @NonNull CardView layout, @NonNull LinearLayout llLoadingData, @NonNull TextView location,
      @NonNull MapViewInScroll mapView, @NonNull ProgressBar pbLoadingData, @NonNull TextView poi,
      @NonNull TextView point, @NonNull TextView pointQuestion, @NonNull TextView questionAccuracy,
      @NonNull CardView questionLayout, @NonNull RadioButton rbNormal,
      @NonNull RadioButton rbSatellite, @NonNull RadioGroup rgMapView,
      @NonNull LayoutMapColorDetailsBinding supervisorLocationMap,
      @NonNull LayoutSupervisorPoiInfoBinding supervisorPoiMap, @NonNull TextView tvAccuracy,
      @NonNull TextView tvDistance, @NonNull TextView tvQuestionDistance) {
    this.rootView = rootView;
    this.autoScheduler = autoScheduler;
    this.btnConductSurvey = btnConductSurvey;
    this.cbDensity = cbDensity;
    this.cbFillColor = cbFillColor;
    this.densityLayout = densityLayout;
    this.fillColorLayout = fillColorLayout;
    this.layout = layout;
    this.llLoadingData = llLoadingData;
    this.location = location;
    this.mapView = mapView;
    this.pbLoadingData = pbLoadingData;
    this.poi = poi;
    this.point = point;
    this.pointQuestion = pointQuestion;
    this.questionAccuracy = questionAccuracy;
    this.questionLayout = questionLayout;
    this.rbNormal = rbNormal;
    this.rbSatellite = rbSatellite;
    this.rgMapView = rgMapView;
    this.supervisorLocationMap = supervisorLocationMap;
    this.supervisorPoiMap = supervisorPoiMap;
    this.tvAccuracy = tvAccuracy;
    this.tvDistance = tvDistance;
    this.tvQuestionDistance = tvQuestionDistance;
  }

  /**
   * Narrows the interface's View return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML are not turned into layout params,
   * and the result is detached.
   */
  @NonNull
  public static FragmentMapGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent when one is given and attaches only on request.
   */
  @NonNull
  public static FragmentMapGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the parent's type
    // without attaching. If attachToParent is true and parent is null, addView below runs on null
    // and throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_map_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapGridBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order and the first null ends them: if both auto_scheduler and mapView
      // were absent, id stays R.id.auto_scheduler and the message names only that one.
      id = R.id.auto_scheduler;
      // findViewById searches rootView and all its descendants, so a match anywhere in the tree
      // satisfies the check, not only a direct child.
      CardView autoScheduler = rootView.findViewById(id);
      if (autoScheduler == null) {
        break missingId;
      }

      id = R.id.btnConductSurvey;
      Button btnConductSurvey = rootView.findViewById(id);
      if (btnConductSurvey == null) {
        break missingId;
      }

      id = R.id.cbDensity;
      CheckBox cbDensity = rootView.findViewById(id);
      if (cbDensity == null) {
        break missingId;
      }

      id = R.id.cbFillColor;
      CheckBox cbFillColor = rootView.findViewById(id);
      if (cbFillColor == null) {
        break missingId;
      }

      id = R.id.densityLayout;
      LinearLayout densityLayout = rootView.findViewById(id);
      if (densityLayout == null) {
        break missingId;
      }

      id = R.id.fillColorLayout;
      LinearLayout fillColorLayout = rootView.findViewById(id);
      if (fillColorLayout == null) {
        break missingId;
      }

      id = R.id.layout;
      CardView layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.llLoadingData;
      LinearLayout llLoadingData = rootView.findViewById(id);
      if (llLoadingData == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapViewInScroll mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.pbLoadingData;
      ProgressBar pbLoadingData = rootView.findViewById(id);
      if (pbLoadingData == null) {
        break missingId;
      }

      id = R.id.poi;
      TextView poi = rootView.findViewById(id);
      if (poi == null) {
        break missingId;
      }

      id = R.id.point;
      TextView point = rootView.findViewById(id);
      if (point == null) {
        break missingId;
      }

      id = R.id.pointQuestion;
      TextView pointQuestion = rootView.findViewById(id);
      if (pointQuestion == null) {
        break missingId;
      }

      id = R.id.questionAccuracy;
      TextView questionAccuracy = rootView.findViewById(id);
      if (questionAccuracy == null) {
        break missingId;
      }

      id = R.id.questionLayout;
      CardView questionLayout = rootView.findViewById(id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.rbNormal;
      RadioButton rbNormal = rootView.findViewById(id);
      if (rbNormal == null) {
        break missingId;
      }

      id = R.id.rbSatellite;
      RadioButton rbSatellite = rootView.findViewById(id);
      if (rbSatellite == null) {
        break missingId;
      }

      id = R.id.rgMapView;
      RadioGroup rgMapView = rootView.findViewById(id);
      if (rgMapView == null) {
        break missingId;
      }

      id = R.id.supervisor_location_map;
      View supervisorLocationMap = rootView.findViewById(id);
      if (supervisorLocationMap == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are looked up, so any failure inside it is
      // raised there even if later ids here are also absent.
      LayoutMapColorDetailsBinding binding_supervisorLocationMap = LayoutMapColorDetailsBinding.bind(supervisorLocationMap);

      id = R.id.supervisor_poi_map;
      View supervisorPoiMap = rootView.findViewById(id);
      if (supervisorPoiMap == null) {
        break missingId;
      }
      LayoutSupervisorPoiInfoBinding binding_supervisorPoiMap = LayoutSupervisorPoiInfoBinding.bind(supervisorPoiMap);

      id = R.id.tvAccuracy;
      TextView tvAccuracy = rootView.findViewById(id);
      if (tvAccuracy == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvQuestionDistance;
      TextView tvQuestionDistance = rootView.findViewById(id);
      if (tvQuestionDistance == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the view
      // given to bind is not a RelativeLayout.
      return new FragmentMapGridBinding((RelativeLayout) rootView, autoScheduler, btnConductSurvey,
          cbDensity, cbFillColor, densityLayout, fillColorLayout, layout, llLoadingData, location,
          mapView, pbLoadingData, poi, point, pointQuestion, questionAccuracy, questionLayout,
          rbNormal, rbSatellite, rgMapView, binding_supervisorLocationMap, binding_supervisorPoiMap,
          tvAccuracy, tvDistance, tvQuestionDistance);
    }
    // The resource entry name, such as com.talvonix.talvonix:id/mapView, makes the message
    // name the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id holds the first id whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
