/*
 * Static helpers that copy a place between a Location and the item's flat location columns in both
 * directions, stamp an item as changed on the device, and rewrite its guest rows. The place is
 * copied field by field, so reading a place back gives the values that were written. The guest
 * rewrite opens its own database session and touches only the guest table.
 */
package com.sydato.android.schedule.adhoc.util;

import android.content.Context;
import android.text.TextUtils;

import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.GuestDao;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.Guest;
import com.sydato.persistence.guideset.guide.Location;

import java.util.Date;

/**
 * The parts of an ad hoc schedule item kept beside it: its place (stored in the item's location
 * columns) and its guests (rows of the guest table), and the stamps that mark a local change for
 * the next sync.
 */
public class AdHocScheduleItemUtil {

    /** Copies a place, its address included, into the item's location columns. */
    public static void setAdHocScheduleLocationWithAddress(AdHocScheduleItem item, Location location) {
        // Every column is overwritten, so a place without an address clears the address the item
        // had before.
        item.setLocationName(location.name);
        item.setLocationAddress(location.address);
        item.setLocationStreet(location.street);
        item.setLocationCity(location.city);
        item.setLocationState(location.state);
        item.setLocationZipcode(location.zipcode);
        item.setLocationCountry(location.country);
        item.setLocationLat(location.latitude);
        item.setLocationLon(location.longitude);
    }

    /**
     * The item's place, or null when it has none (no location name), as the session details
     * treat it.
     */
    public static Location constructLocationFromAdHocScheduleItem(AdHocScheduleItem item) {
        // Without a location name the item has no place, even when its address or coordinates are
        // set. For example, an empty name with a city still gives null.
        if (TextUtils.isEmpty(item.getLocationName())) {
            return null;
        }
        Location location = new Location();
        location.name = item.getLocationName();
        location.address = item.getLocationAddress();
        location.street = item.getLocationStreet();
        location.city = item.getLocationCity();
        location.state = item.getLocationState();
        location.zipcode = item.getLocationZipcode();
        location.country = item.getLocationCountry();
        // Null coordinates leave the new Location's default values in place.
        if (item.getLocationLat() != null) {
            location.latitude = item.getLocationLat();
        }
        if (item.getLocationLon() != null) {
            location.longitude = item.getLocationLon();
        }
        return location;
    }

    /**
     * Marks a local change: edited now, and the next ad hoc version as received, so the item goes
     * up on the next sync.
     */
    public static void setEditedAndReceived(Context context, AdHocScheduleItem item) {
        item.setEdited(new Date().getTime());
        // The received stamp is the next ad hoc version from ScheduleUtil, not a time.
        item.setReceived(ScheduleUtil.getAdHocScheduleItemNextVersion(context));
    }

    /** Replaces the item's guests with the given user ids. */
    public static void setNewGuestsAndClearOldGuests(Context context, long adHocScheduleItemId, long[] guestIds) {
        GuestDao guestDao = new GuidebookDatabase(context).newAppSession().getGuestDao();
        guestDao.queryBuilder()
                .where(GuestDao.Properties.AdHocScheduleItemId.eq(adHocScheduleItemId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        // The bulk delete leaves the deleted rows in the session's cache, so detachAll empties the
        // cache before the inserts.
        guestDao.detachAll();
        for (long guestId : guestIds) {
            // Each id becomes a new row with a generated key. An empty array leaves the item with
            // no guests, and a repeated id gives two rows.
            guestDao.insert(new Guest(null, adHocScheduleItemId, (int) guestId));
        }
    }
}
