package com.sydato.android.controller;

import com.sydato.util.router.UriLauncher;

import java.util.HashMap;
import java.util.Map;

/**
 * The map viewer of each guide: the one a showing map screen registered for its guide, else one
 * that opens the map's link (gb://guide/<id>/map/?id=<map>&location=<location>).
 */
public class MapViewerFactory {

    /**
     * Static and shared by every caller; one viewer per guide id.
     */
    private static final Map<Integer, MapViewer> VIEWERS = new HashMap<>();

    /**
     * A second registration for the same guide replaces the first.
     */
    public static void setViewer(int guideId, MapViewer viewer) {
        VIEWERS.put(guideId, viewer);
    }

    public static void removeViewer(int guideId) {
        VIEWERS.remove(guideId);
    }

    /**
     * The registered viewer wins; otherwise a new link-launching viewer is returned on each call.
     */
    public static MapViewer getViewer(int guideId) {
        MapViewer viewer = VIEWERS.get(guideId);
        if (viewer != null) {
            return viewer;
        }
        return (params, context) -> UriLauncher.launch("gb://guide/" + guideId + "/map/?id=" + params.getMapId()
                + (params.getLocationId() != -1 ? "&location=" + params.getLocationId() : ""), context);
    }
}
