// Stand-in for com.google.android.gms.maps.GoogleMap (Google Maps SDK; see MapView.java): keeps the markers,
// polygons and camera it is given and answers from them; taps on its MapView reach the info window,
// marker, polygon or map listeners in that order; the my-location layer follows the device's GPS fixes.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private static final float MIN_ZOOM = 2f, MAX_ZOOM = 21f;

    private final View view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnPolygonClickListener polygonClickListener;
    private OnMapClickListener mapClickListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private final LocationListener myLocationListener = this::onMyLocation;

    GoogleMap(View view) {
        this.view = view;
    }

    public final Marker addMarker(MarkerOptions options) {
        return new Marker(options, markers);
    }

    public final Polygon addPolygon(PolygonOptions options) {
        return new Polygon(options, polygons);
    }

    /** Removes every marker and polygon. */
    public final void clear() {
        // Only markers and polygons exist in this stub; the library's clear also removes
        // polylines, circles and overlays.
        markers.clear();
        polygons.clear();
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * Always 21 here, whereas the library's maximum depends on the map type and the camera's
     * location.
     */
    public final float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public final void moveCamera(CameraUpdate update) {
        CameraPosition next = update.move.apply(this);
        camera = new CameraPosition(next.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom)), next.tilt, next.bearing);
        if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
        if (cameraChangeListener != null) cameraChangeListener.onCameraChange(camera);
        if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
    }

    /** Moves at once: the stand-in draws no frames in between. */
    public final void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public final Projection getProjection() {
        return new Projection(camera, width(), height(), density());
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final int getMapType() {
        return mapType;
    }

    public final void setMapType(int type) {
        mapType = type;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Needs a location permission, as the real layer does. */
    public final void setMyLocationEnabled(boolean enabled) {
        Context context = view.getContext();
        if (enabled && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
        followMyLocation();
    }

    public final void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
        followMyLocation();
    }

    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        // Posts the callback at once because there are no tiles to wait for; the library calls it
        // only after the map has finished rendering.
        if (callback != null) main.post(callback::onMapLoaded);
    }

    public final void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public final void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    /** Info windows show the marker's title and snippet; the adapter's views are not drawn. */
    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    /** Long presses are not told apart from taps. */
    public final void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) {
    }

    /** Markers are not draggable here. */
    public final void setOnMarkerDragListener(OnMarkerDragListener listener) {
    }

    public final void setOnPolygonClickListener(OnPolygonClickListener listener) {
        polygonClickListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    int width() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    int height() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    /** A tap at view pixel (x, y). */
    void onTap(float x, float y) {
        Projection projection = getProjection();
        float dp = density();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            PointF p = projection.toScreen(marker.getPosition());
            // the pin is 30 x 40 dp above its point, its info window 160 x 50 dp above the pin
            if (marker.isInfoWindowShown() && Math.abs(x - p.x) <= 80 * dp && y <= p.y - 40 * dp && y >= p.y - 90 * dp) {
                if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
                return;
            }
        }
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            PointF p = projection.toScreen(marker.getPosition());
            if (marker.isVisible() && Math.abs(x - p.x) <= 15 * dp && y <= p.y && y >= p.y - 40 * dp) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                    animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                }
                return;
            }
        }
        LatLng point = projection.fromScreen(x, y);
        for (Marker marker : markers) marker.hideInfoWindow();
        for (int i = polygons.size() - 1; i >= 0; i--) {
            Polygon polygon = polygons.get(i);
            if (polygon.isClickable() && polygonClickListener != null && PolyUtil.containsLocation(point, polygon.getPoints(), false)) {
                polygonClickListener.onPolygonClick(polygon);
                return;
            }
        }
        if (mapClickListener != null) mapClickListener.onMapClick(point);
    }

    void onDestroy() {
        myLocationChangeListener = null;
        followMyLocation();
    }

    private void followMyLocation() {
        LocationManager manager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        manager.removeUpdates(myLocationListener);
        // Fixes are requested from the GPS provider every second, and only while both the layer
        // and a change listener are set; unlike the library's layer, this one draws no location
        // dot or button.
        if (myLocationEnabled && myLocationChangeListener != null) {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, myLocationListener, Looper.getMainLooper());
        }
    }

    private void onMyLocation(Location location) {
        if (myLocationChangeListener != null) myLocationChangeListener.onMyLocationChange(location);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(Polygon polygon);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }
}
