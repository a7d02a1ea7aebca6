/*
 * Holds one immutable card of the cards home: the menu item's id, name, link and image, the card's
 * type, and a display level that callers read through three boolean checks instead of the enum.
 */
package com.sydato.android.app.activity.menuitem_card;

/**
 * One card of the menu-item cards home: a menu item of the guide, the kind of card that shows it
 * and how much of its content the card shows.
 */
public class MenuItemCard {

    /**
     * The card's view: a plain item, a folder with its first items, a custom list with its first
     * points of interest, a tour with its overview.
     */
    public enum Type { ITEM, FOLDER, CUSTOM_LIST, TOUR }

    /**
     * Read only through the isDisplayType checks; a null level makes all three false.
     */
    public enum DisplayType { LOW, MEDIUM, HIGH }

    /**
     * Id of the menu item the card shows.
     */
    private final long id;
    private final String title;
    /**
     * The menu item's link; the provider reads the module and category from it.
     */
    private final String url;
    private final String icon;
    private final Type type;
    private final DisplayType displayType;

    public MenuItemCard(long id, String title, String url, String icon, Type type, DisplayType displayType) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.icon = icon;
        this.type = type;
        this.displayType = displayType;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public Type getType() {
        return type;
    }

    public boolean isDisplayTypeLow() {
        return displayType == DisplayType.LOW;
    }

    public boolean isDisplayTypeMedium() {
        return displayType == DisplayType.MEDIUM;
    }

    public boolean isDisplayTypeHigh() {
        return displayType == DisplayType.HIGH;
    }
}
