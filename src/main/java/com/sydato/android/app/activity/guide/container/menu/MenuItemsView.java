/*
 * Lists the menu items of one folder as drawer rows and reports taps to two listeners that the
 * owner sets. The folder is read once from MENU_ITEMS_PERSISTENCE when the view is made, and
 * refresh redraws the rows from the same store. The view must be inflated inside a
 * ContainerActivity, whose guide id selects the menu.
 */
package com.sydato.android.app.activity.guide.container.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.databinding.DrawerMenuItemBinding;
import com.sydato.persistence.MenuItemsPersistence;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.GuideMenuItem;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * One page of the guide's drawer menu: the items of the folder that is open when the page is
 * made, in menu order. A folder row opens the folder, any other row is handed to the item
 * listener; the selected item's row is marked.
 */
public class MenuItemsView extends LinearLayout {

    /**
     * Compared without regard to case, so "folder" and "FOLDER" also mark a folder row.
     */
    private static final String PURPOSE_FOLDER = "Folder";

    public interface ItemListener {
        void onItemClicked(long id);
    }

    public interface FolderListener {
        void onFolderClicked(long id);
    }

    private final MenuItemsPersistence menuItemsPersistence;
    private final long folderId;
    private ItemListener itemListener;
    private FolderListener folderListener;

    public MenuItemsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // findActivity finds the activity behind the context; one that is not a ContainerActivity
        // throws ClassCastException here.
        ContainerActivity activity = (ContainerActivity) FragmentComponentManager.findActivity(context);
        menuItemsPersistence = Persistence.MENU_ITEMS_PERSISTENCE.get(activity.getGuideId());
        GuideMenuItem folder = menuItemsPersistence.getCurrentFolder();
        // 0 stands for the top level. The folder is fixed for the view's life, so showing another
        // folder needs a new view.
        folderId = folder == null ? 0 : folder.getId();
        refresh();
    }

    public long getFolderId() {
        return folderId;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setFolderListener(FolderListener folderListener) {
        this.folderListener = folderListener;
    }

    private boolean isInFolder(GuideMenuItem item) {
        Long parentId = item.getParentId();
        // At the top level, items with a null or 0 parent belong; otherwise the parent must equal
        // the folder. For example, with folderId 5 an item whose parent is 5 is shown, and one
        // with a null parent is not.
        return folderId == 0 ? parentId == null || parentId == 0 : parentId != null && parentId == folderId;
    }

    /** Builds the rows again from the guide's menu and the selected item. */
    public void refresh() {
        // Old rows are removed first, so calling refresh again does not duplicate rows.
        removeAllViews();
        GuideMenuItem current = menuItemsPersistence.getCurrentItem();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Rows follow the order of getAllItems; items outside this page's folder are skipped.
        for (GuideMenuItem item : menuItemsPersistence.getAllItems()) {
            if (!isInFolder(item)) continue;
            DrawerMenuItemBinding row = DrawerMenuItemBinding.inflate(inflater, this, true);
            boolean isFolder = PURPOSE_FOLDER.equalsIgnoreCase(item.getPurpose());
            // Ids are compared with equals, so two Long objects that hold the same value still
            // match.
            boolean selected = current != null && current.getId().equals(item.getId());
            row.text.setText(item.getName());
            row.subtext.setVisibility(GONE);
            row.badge.setVisibility(GONE);
            row.rightIndicator.setVisibility(isFolder ? VISIBLE : GONE);
            // Both activated and selected are set, so the row's background can mark the current
            // item through either state.
            row.getRoot().setActivated(selected);
            row.getRoot().setSelected(selected);
            final long id = item.getId();
            row.getRoot().setOnClickListener((View v) -> {
                // The listeners are read when the row is tapped, so listeners set after
                // construction still apply; with no listener set, the tap does nothing.
                if (isFolder) {
                    if (folderListener != null) folderListener.onFolderClicked(id);
                } else if (itemListener != null) {
                    itemListener.onItemClicked(id);
                }
            });
        }
    }
}
