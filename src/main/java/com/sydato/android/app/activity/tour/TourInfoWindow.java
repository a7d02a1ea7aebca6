/*
 * Info window adapter that fills the map's default bubble with the marker's title.
 */
package com.sydato.android.app.activity.tour;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.sydato.android.R;

/** The full-screen map's info window: the stop's name, tapped to skip there. */
public class TourInfoWindow implements GoogleMap.InfoWindowAdapter {
    private final LayoutInflater inflater;

    public TourInfoWindow(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null keeps the default window frame, so Maps calls getInfoContents for its
        // inside.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Inflated with no parent, because Maps renders the returned view itself.
        View view = inflater.inflate(R.layout.view_tour_info_window, null);
        ((TextView) view.findViewById(R.id.name)).setText(marker.getTitle());
        return view;
    }
}
