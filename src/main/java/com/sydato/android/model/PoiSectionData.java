/*
 * Searches a guide database's points of interest by name and wraps each hit as an Item holding its
 * id and name. ItemClick carries the Item that was picked.
 */
package com.sydato.android.model;

import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuidePoi;
import com.sydato.persistence.guide.GuidePoiDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The points of interest of a guide whose names hold the searched text, a section of the map's search.
 */
public class PoiSectionData {

    public static class Item extends MapSearchItem {
        public final long poiId;

        public Item(long poiId, String name) {
            super(name);
            this.poiId = poiId;
        }
    }

    /** Posted when a search result is picked. */
    public static class ItemClick {
        public final Item item;

        public ItemClick(Item item) {
            this.item = item;
        }
    }

    /**
     * Matches the text anywhere in the name with SQL LIKE and sorts by name ascending. An empty
     * text gives "%%", which matches every point that has a name. Each row is copied into an Item,
     * so the list holds no database entities.
     */
    public static List<Item> search(DaoSession session, String text) {
        List<Item> items = new ArrayList<>();
        for (GuidePoi row : session.getGuidePoiDao().queryBuilder()
                .where(GuidePoiDao.Properties.Name.like("%" + text + "%"))
                .orderAsc(GuidePoiDao.Properties.Name)
                .list()) {
            items.add(new Item(row.getId(), row.getName()));
        }
        return items;
    }
}
