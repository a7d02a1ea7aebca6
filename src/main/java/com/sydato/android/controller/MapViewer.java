/*
 * Lets a map screen or a link launcher show a map from MapParams.
 */
package com.sydato.android.controller;

import android.content.Context;

import com.sydato.android.model.MapParams;

/**
 * Shows a map of a guide, with the place that the params name.
 */
public interface MapViewer {
    void viewMap(MapParams params, Context context);
}
