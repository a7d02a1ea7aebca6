/*
 * Reports the open guide and its id by reading the static GlobalsUtil.GUIDE and
 * GlobalsUtil.GUIDE_ID. It also answers whether connecting is on by looking up the guide's menu
 * items in Persistence.MENU_ITEMS_PERSISTENCE. The nullable getters test GUIDE, while the
 * primitive getters return GUIDE_ID whatever it holds.
 */
package com.sydato.persistence.managers;

import com.sydato.persistence.MenuItemsPersistence;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The guide that is open, and whether its attendees can connect with one another (the guide's
 * menu has an attendees item).
 */
@Singleton
public class CurrentGuideManager {
    /**
     * Holds the result of the last refreshConnectState; isConnectEnabled always refreshes it
     * before reading, so it is never stale when returned.
     */
    private boolean connectEnabled;

    @Inject
    public CurrentGuideManager() {
    }

    /** The open guide; null outside a guide. */
    public Guide getCurrentGuide() {
        return GlobalsUtil.GUIDE;
    }

    /**
     * Returns GUIDE_ID even when no guide is open; the cast keeps only the low 32 bits, so the
     * value is exact only for ids within int range.
     */
    public int getCurrentGuideId() {
        return (int) GlobalsUtil.GUIDE_ID;
    }

    /** The open guide's id; null outside a guide. */
    public Integer currentGuideId() {
        return GlobalsUtil.GUIDE != null ? (int) GlobalsUtil.GUIDE_ID : null;
    }

    public long getCurrentGuideIdAsLong() {
        return GlobalsUtil.GUIDE_ID;
    }

    /** The open guide's id; null outside a guide. */
    public Long currentGuideIdAsLong() {
        return GlobalsUtil.GUIDE != null ? GlobalsUtil.GUIDE_ID : null;
    }

    /** Read from the open guide's menu when asked, whichever screen opened the guide. */
    public boolean isConnectEnabled() {
        refreshConnectState();
        return connectEnabled;
    }

    /** Reads again from the open guide's menu whether connecting is on. */
    public void refreshConnectState() {
        // The menu store is consulted only for a positive guide id; zero or a negative id counts
        // as no menu, so connecting is off.
        MenuItemsPersistence menuItems = GlobalsUtil.GUIDE_ID > 0 ? Persistence.MENU_ITEMS_PERSISTENCE.get(GlobalsUtil.GUIDE_ID) : null;
        connectEnabled = menuItems != null && menuItems.getAttendeesMenuItem() != null;
    }
}
