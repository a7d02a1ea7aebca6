/*
 * Searches a guide's places by name for the map's search and returns Items sorted by name, leaving
 * out places marked as Google Maps ones; ItemClick wraps a picked Item.
 */
package com.sydato.android.model;

import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideLocation;
import com.sydato.persistence.guide.GuideLocationDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The places on a guide's own maps whose names hold the searched text, a section of the map's
 * search (places on Google Maps are no map's).
 */
public class LocationSectionData {

    public static class Item extends MapSearchItem {
        private final int locationId;

        public Item(int locationId, String name) {
            super(name);
            this.locationId = locationId;
        }

        public int getLocationId() {
            return locationId;
        }
    }

    /** Posted when a search result is picked. */
    public static class ItemClick {
        public final Item item;

        public ItemClick(Item item) {
            this.item = item;
        }
    }

    public static List<Item> search(DaoSession session, String text) {
        List<Item> items = new ArrayList<>();
        // The text is placed inside % wildcards, so it matches anywhere in the name, and an empty
        // text matches every named place.
        for (GuideLocation location : session.getGuideLocationDao().queryBuilder()
                .where(GuideLocationDao.Properties.Name.like("%" + text + "%"))
                .orderAsc(GuideLocationDao.Properties.Name)
                .list()) {
            // The filter runs after the query, so Google Maps places are still read from the
            // database and only then dropped.
            if (!location.isGmaps()) {
                // The long id is narrowed to an int, and the Item keeps only that int.
                items.add(new Item((int) location.getId().longValue(), location.getName()));
            }
        }
        return items;
    }
}
