/*
 * Searches a guide's sessions by name for the map's search and returns Items sorted by name;
 * ItemClick wraps a picked Item for whoever handles the pick.
 */
package com.sydato.android.model;

import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideEventDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The sessions of a guide whose names hold the searched text, a section of the map's search.
 */
public class EventSectionData {

    public static class Item extends MapSearchItem {
        public final long eventId;

        public Item(long eventId, String name) {
            super(name);
            this.eventId = eventId;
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
        // The text is placed inside % wildcards, so it matches anywhere in the name; an empty text
        // matches every named session, and a % or _ in the text acts as a wildcard too.
        for (GuideEvent row : session.getGuideEventDao().queryBuilder()
                .where(GuideEventDao.Properties.Name.like("%" + text + "%"))
                .orderAsc(GuideEventDao.Properties.Name)
                .list()) {
            items.add(new Item(row.getId(), row.getName()));
        }
        return items;
    }
}
