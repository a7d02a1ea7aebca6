/*
 * Reads a guide's drawer menu items from the guide session and keeps the user's menu position in a
 * GuideMenuState row of the app session. There is one row per guide and signed-in user, or a row
 * with no user. Every getter and setter looks that row up again through getState, changes it and
 * writes it back with insertOrReplace. The back history of selected items lives only in this
 * object, so it is lost with the instance, while the stored selection and folder remain.
 */
package com.sydato.persistence;

import android.content.Context;

import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.persistence.guide.GuideMenuItemDao;
import com.sydato.util.router.FragmentResolver;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * A guide's drawer menu: its items from the guide's database, and the user's place in it (the
 * open folder and the selected item), kept in the app database per user and guide.
 */
public class MenuItemsPersistence {
    /**
     * Purposes are matched against the item's purpose text. The folder check ignores case, while
     * getFirstWithPurpose compares exactly.
     */
    private static final String PURPOSE_FOLDER = "Folder";
    private static final String PURPOSE_SCHEDULE = "Schedule";
    private static final String PURPOSE_MESSAGES = "Messages";
    private static final String PURPOSE_ATTENDEES = "Attendees";
    private static final String PURPOSE_LEADERBOARD = "Leaderboard";
    public static final String PURPOSE_MY_SCHEDULE = "My Schedule";
    /** The id standing for the top of the menu, which is no item. */
    private static final long ROOT_FOLDER_ID = 0;

    private final DaoSession appSession;
    private final com.sydato.persistence.guide.DaoSession guideSession;
    private final long guideId;
    private final CurrentUserProvider currentUserProvider;
    /** Items selected before the current one, most recent first. */
    private final Deque<Long> previousItemIds = new ArrayDeque<>();

    public MenuItemsPersistence(DaoSession appSession, com.sydato.persistence.guide.DaoSession guideSession,
                                long guideId, CurrentUserProvider currentUserProvider) {
        this.appSession = appSession;
        this.guideSession = guideSession;
        this.guideId = guideId;
        this.currentUserProvider = currentUserProvider;
    }

    public GuideMenuItem getItem(long id) {
        return guideSession.getGuideMenuItemDao().load(id);
    }

    /** The guide's items in menu order. */
    public List<GuideMenuItem> getAllItems() {
        // Items of every folder are returned together, ordered only by rank.
        return guideSession.getGuideMenuItemDao().queryBuilder()
                .where(GuideMenuItemDao.Properties.GuideId.eq(guideId))
                .orderAsc(GuideMenuItemDao.Properties.Rank)
                .list();
    }

    /** The first item at the top of the menu that is no folder; 0 when there is none. */
    public long getHomeId() {
        // An item whose parent is null or 0 counts as being at the top of the menu.
        List<GuideMenuItem> items = guideSession.getGuideMenuItemDao().queryBuilder()
                .where(GuideMenuItemDao.Properties.GuideId.eq(guideId))
                .whereOr(GuideMenuItemDao.Properties.ParentId.isNull(), GuideMenuItemDao.Properties.ParentId.eq(ROOT_FOLDER_ID))
                .orderAsc(GuideMenuItemDao.Properties.Rank)
                .list();
        // Folders are skipped. With top-level ranks folder, page, page, the first page becomes the
        // home item.
        for (GuideMenuItem item : items) {
            if (!PURPOSE_FOLDER.equalsIgnoreCase(item.getPurpose())) {
                return item.getId();
            }
        }
        // 0 here is also the id that stands for the top of the menu.
        return ROOT_FOLDER_ID;
    }

    public GuideMenuItem getScheduleMenuItem() {
        return getFirstWithPurpose(PURPOSE_SCHEDULE);
    }

    public GuideMenuItem getNotificationsMenuItem() {
        return getFirstWithPurpose(PURPOSE_MESSAGES);
    }

    /** The guide's first messages menu item's id, which is its inbox's id; 0 when there is none. */
    public long getFirstInboxId() {
        GuideMenuItem item = getNotificationsMenuItem();
        return item != null ? item.getId() : 0;
    }

    public GuideMenuItem getAttendeesMenuItem() {
        return getFirstWithPurpose(PURPOSE_ATTENDEES);
    }

    public GuideMenuItem getLeaderboardMenuItem() {
        return getFirstWithPurpose(PURPOSE_LEADERBOARD);
    }

    private GuideMenuItem getFirstWithPurpose(String purpose) {
        // limit(1) after ordering by rank returns the lowest-ranked match, or an empty list.
        List<GuideMenuItem> items = guideSession.getGuideMenuItemDao().queryBuilder()
                .where(GuideMenuItemDao.Properties.GuideId.eq(guideId), GuideMenuItemDao.Properties.Purpose.eq(purpose))
                .orderAsc(GuideMenuItemDao.Properties.Rank)
                .limit(1)
                .list();
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * An item is shown inside the guide's screen when a fragment is registered for its link;
     * folders and other items are opened otherwise.
     */
    public boolean isSelectable(Context context, GuideMenuItem item) {
        return item != null && !PURPOSE_FOLDER.equalsIgnoreCase(item.getPurpose())
                && FragmentResolver.canResolve(item.getUrl(), context);
    }

    /** The selected item; the home item when none is selected yet; null when there is neither. */
    public GuideMenuItem getCurrentItem() {
        Long id = getState().getSelectedMenuItemId();
        // The home id is worked out again on each call rather than stored, so the saved selection
        // takes over once setCurrentItem has run.
        return getItem(id == null ? getHomeId() : id);
    }

    public void setCurrentItem(long id) {
        GuideMenuState state = getState();
        // The old selection is pushed only when it differs, and the comparison unboxes the Long so
        // ids compare by value. Selecting 5, then 8, then 8 again leaves [5] in the history.
        if (state.getSelectedMenuItemId() != null && state.getSelectedMenuItemId() != id) {
            previousItemIds.push(state.getSelectedMenuItemId());
        }
        state.setSelectedMenuItemId(id);
        // There is only ever one row per state: a row found by getState keeps its id and is
        // replaced, while a fresh state with no id gets a new row.
        appSession.getGuideMenuStateDao().insertOrReplace(state);
    }

    /**
     * Selects the item selected before the current one, and opens its folder. False when there
     * is none to go back to.
     */
    public boolean previousItem() {
        if (previousItemIds.isEmpty()) {
            return false;
        }
        // The popped id is not pushed back, so repeated calls walk further back until the history
        // is empty.
        long id = previousItemIds.pop();
        GuideMenuState state = getState();
        state.setSelectedMenuItemId(id);
        GuideMenuItem item = getItem(id);
        // The folder follows the item: an item in folder 3 opens folder 3. A missing item, or one
        // without a parent, goes to the top.
        state.setCurrentFolderId(item == null || item.getParentId() == null ? ROOT_FOLDER_ID : item.getParentId());
        appSession.getGuideMenuStateDao().insertOrReplace(state);
        return true;
    }

    /** The open folder; null at the top of the menu. */
    public GuideMenuItem getCurrentFolder() {
        Long id = getState().getCurrentFolderId();
        // No stored value and a stored 0 both mean the top of the menu.
        return id == null || id == ROOT_FOLDER_ID ? null : getItem(id);
    }

    public void setCurrentFolder(long id) {
        GuideMenuState state = getState();
        // Only the folder changes; the selection and the history stay as they are.
        state.setCurrentFolderId(id);
        appSession.getGuideMenuStateDao().insertOrReplace(state);
    }

    /** Back to the top of the menu with nothing selected. */
    public void resetMenuItemState() {
        // The history is cleared too, so previousItem returns false until setCurrentItem replaces
        // a selection.
        previousItemIds.clear();
        GuideMenuState state = getState();
        state.setCurrentFolderId(ROOT_FOLDER_ID);
        state.setSelectedMenuItemId(null);
        appSession.getGuideMenuStateDao().insertOrReplace(state);
    }

    private GuideMenuState getState() {
        String userId = currentUserId();
        // A signed-out user has a null user id and matches only the state row saved with no user.
        // Each user therefore keeps their own menu position per guide.
        List<GuideMenuState> states = appSession.getGuideMenuStateDao().queryBuilder()
                .where(GuideMenuStateDao.Properties.GuideId.eq(guideId), userId == null
                        ? GuideMenuStateDao.Properties.UserId.isNull() : GuideMenuStateDao.Properties.UserId.eq(userId))
                .limit(1)
                .list();
        if (!states.isEmpty()) {
            return states.get(0);
        }
        // A fresh state starts at the top folder with nothing selected. It is not saved until a
        // setter writes it.
        return new GuideMenuState(null, userId, (int) guideId, ROOT_FOLDER_ID, null);
    }

    private String currentUserId() {
        // A missing provider, a user who is not logged in, or no user all give null, the
        // signed-out state.
        if (currentUserProvider == null || !currentUserProvider.userLoggedIn() || currentUserProvider.getCurrentUser() == null) {
            return null;
        }
        // The user id is stored as text, so user 42 gives "42".
        return String.valueOf(currentUserProvider.getCurrentUser().getId());
    }
}
