/*
 * Wraps a Spinner so that both a user's pick and a pick made from code reach one Listener with the
 * chosen GuideMap. Items wrap the maps in the given order and compare by map id, so setSelection
 * can find an item built elsewhere for the same map. The shown index holds the last position
 * passed to select. Because of it, the spinner's own callback after spinner.setSelection does not
 * report the same map twice.
 */
package com.sydato.android.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.sydato.persistence.guide.GuideMap;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker of a guide's maps: the user's pick, and each item set from code, go to the listener.
 */
public class LegacyMapSpinner {

    /** A map as the picker lists it, by its name. */
    public static class MapSpinnerItem {
        private final GuideMap map;

        public MapSpinnerItem(GuideMap map) {
            this.map = map;
        }

        public GuideMap getMap() {
            return map;
        }

        @Override
        public boolean equals(Object other) {
            // Equality by map id lets items.indexOf match a freshly built item for a listed map;
            // toString supplies the row text the ArrayAdapter shows.
            return other instanceof MapSpinnerItem && map.getId().equals(((MapSpinnerItem) other).map.getId());
        }

        @Override
        public int hashCode() {
            return map.getId().hashCode();
        }

        @Override
        public String toString() {
            return map.getName();
        }
    }

    public interface Listener {
        void onMapSelected(GuideMap map);
    }

    private final Spinner spinner;
    private final List<MapSpinnerItem> items = new ArrayList<>();
    private Listener listener;
    /**
     * -1 before any select, so any first callback, position 0 included, differs and is reported.
     */
    private int shown = -1;

    public LegacyMapSpinner(Spinner spinner, List<GuideMap> maps) {
        this.spinner = spinner;
        for (GuideMap map : maps) {
            items.add(new MapSpinnerItem(map));
        }
        ArrayAdapter<MapSpinnerItem> adapter = new ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skips the callback that follows select's own spinner.setSelection, since shown
                // already holds that position.
                if (position != shown) {
                    select(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Shows the item's map, also when it is shown already; an item of no listed map is ignored. */
    public void setSelection(MapSpinnerItem item) {
        int position = items.indexOf(item);
        if (position >= 0) {
            select(position);
        }
    }

    private void select(int position) {
        // shown is set before spinner.setSelection so the callback it triggers finds a match and
        // stops.
        shown = position;
        spinner.setSelection(position);
        if (listener != null) {
            listener.onMapSelected(items.get(position).getMap());
        }
    }
}
