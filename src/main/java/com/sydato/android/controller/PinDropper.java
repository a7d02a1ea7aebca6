package com.sydato.android.controller;

import android.content.Context;
import android.content.Intent;

import com.sydato.android.model.MapParams;
import com.sydato.android.persistence.PinFactory;
import com.sydato.android.schedule.adhoc.util.AdHocScheduleItemUtil;
import com.sydato.android.schedule.util.ScheduleUtilKotlin;
import com.sydato.android.util.GoogleMapsUtil;
import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideLocation;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.guideset.guide.Location;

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

    public PinDropper(Guide guide, Context context) {
        this(guide.getGuideId(), context);
    }

    /** Shows the place of a session. */
    public void pinEvent(long eventId, Context context) {
        dropPins(pinFactory().fromEvent((int) eventId), context);
    }

    /** Shows the place of a point of interest. */
    public void pinPoi(long poiId, Context context) {
        dropPins(pinFactory().fromPoi((int) poiId), context);
    }

    /** Shows a place on the guide's own maps. */
    public void pinLocation(int locationId, Context context) {
        dropPins(pinFactory().fromLocation(locationId), context);
    }

    private PinFactory pinFactory() {
        return new PinFactory(Persistence.GUIDE_SESSION.get(guideId));
    }

    /** The first pin is shown; nothing happens without pins. */
    public void dropPins(List<Pin> pins, Context context) {
        if (pins == null || pins.isEmpty()) {
            return;
        }
        Pin pin = pins.get(0);
        if (pin instanceof Pin.Interactive) {
            MapParams params = new MapParams(((Pin.Interactive) pin).getMapId(), (int) guideId);
            params.setLocationId(pin.getLocationId());
            MapViewerFactory.getViewer((int) guideId).viewMap(params, context);
            return;
        }
        double latitude;
        double longitude;
        DaoSession session = Persistence.GUIDE_SESSION.get(guideId);
        if (pin instanceof Pin.GmapAdHocSchedulePin) {
            // An ad hoc item's place is kept in the item itself, not among the guide's locations.
            AdHocScheduleItem item = ScheduleUtilKotlin.INSTANCE.getAdHocScheduleItem(context, guideId,
                    (long) ((Pin.GmapAdHocSchedulePin) pin).getAdHocScheduleItemId());
            Location place = item != null ? AdHocScheduleItemUtil.constructLocationFromAdHocScheduleItem(item) : null;
            if (place == null) {
                return;
            }
            pin = new Pin.GmapWebPin(place);
        }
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
        context.startActivity(GoogleMapsUtil.getPlaceIntent(context, latitude, longitude, label)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
