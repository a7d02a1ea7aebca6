/*
 * Immutable pair of a page item and its type; the pager casts the item to a stop for types 0 and
 * 1, and to a tour otherwise.
 */
package com.sydato.android.app.activity.tour;

/** One page of the navigation pager: a stop's en-route (0) or stop (1) page, or the tour's end (2). */
public class NavigationPage<T> {
    public static final int TYPE_ENROUTE = 0;
    public static final int TYPE_STOP = 1;
    public static final int TYPE_END = 2;

    private final T item;
    private final int type;

    public NavigationPage(T item, int type) {
        this.item = item;
        this.type = type;
    }

    public T getItem() {
        return item;
    }

    public int getType() {
        return type;
    }
}
