package com.sydato.android.controller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideLocation;
import com.sydato.util.router.UriLauncher;

import java.util.List;

/**
 * Shows the places of a session or point of interest: a place on one of the guide's own maps opens
 * that map, a place on Google Maps opens it in the maps app.
 */
public class PinDropper {

    private final long guideId;

    public PinDropper(long guideId, Context context) {
        this.guideId = guideId;
    }

    /** The first pin is shown; nothing happens without pins. */
    public void dropPins(List<Pin> pins, Context context) {
        if (pins == null || pins.isEmpty()) {
            return;
        }
        Pin pin = pins.get(0);
        if (pin instanceof Pin.Interactive) {
            UriLauncher.launch("gb://guide/" + guideId + "/map/?id=" + ((Pin.Interactive) pin).getMapId()
                    + "&location=" + pin.getLocationId(), context);
            return;
        }
        double latitude;
        double longitude;
        DaoSession session = Persistence.GUIDE_SESSION.get(guideId);
        if (pin instanceof Pin.GmapWebPin) {
            latitude = ((Pin.GmapWebPin) pin).getLatitude();
            longitude = ((Pin.GmapWebPin) pin).getLongitude();
        } else {
            GuideLocation location = session.getGuideLocationDao().load((long) pin.getLocationId());
            if (location == null || location.getLatitude() == null || location.getLongitude() == null) {
                return;
            }
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        String label = pin.getLocationName(session);
        Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude
                + (label != null ? "(" + Uri.encode(label) + ")" : ""));
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
