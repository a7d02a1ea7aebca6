/*
 * Sends map-module links to MapActivity through NewIntentFactory, which adds the guide params and
 * the object id.
 */
package com.sydato.android.controller.urilauncher;

import com.sydato.android.app.activity.MapActivity;

/**
 * The map and maps modules: gb://guide/<id>/map/?id=<map>&location=<location> opens the guide's
 * maps at that map and place (the link's parameters become the screen's extras).
 */
public class MapIntentFactory extends NewIntentFactory {

    public MapIntentFactory() {
        super(MapActivity.class);
    }
}
