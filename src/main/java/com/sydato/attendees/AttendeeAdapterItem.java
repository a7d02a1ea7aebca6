/*
 * Pairs an arbitrary payload with one of fourteen view-type codes. These codes decide both the row
 * layout and the order of items when they are sorted.
 */
package com.sydato.attendees;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AttendeeAdapterItem<T> implements Comparable<AttendeeAdapterItem> {

    public static final int SUGGESTED_CONNECTION = 1;
    public static final int NO_INCOMING_REQUESTS = 2;
    public static final int INCOMING_REQUESTS = 3;
    public static final int ADJUST_INCOMING_REQUEST_VIEW_ALL = 4;
    public static final int ADJUST_INCOMING_REQUEST_VIEW_LESS = 5;
    public static final int USER = 6;
    public static final int ATTENDEE = 7;
    public static final int CONNECTION = 8;
    public static final int SEARCH_RESULT_ATTENDEES = 9;
    public static final int SEARCH_RESULT_COMPANIES = 10;
    public static final int SEARCH_RESULT_TITLES = 11;
    public static final int EMPTY = 12;
    public static final int EMPTY_SEARCH = 13;
    public static final int SEARCH_RESULT_INTERESTS = 14;

    T object;
    /**
     * Holds one of the constants above. compareTo relies on it alone and ignores the payload.
     */
    @ViewType int viewType;

    /**
     * Source retention means the allowed set is checked only by lint; any int is accepted at run
     * time.
     */
    @IntDef({USER, SUGGESTED_CONNECTION, NO_INCOMING_REQUESTS, INCOMING_REQUESTS, ADJUST_INCOMING_REQUEST_VIEW_ALL, ADJUST_INCOMING_REQUEST_VIEW_LESS, ATTENDEE, CONNECTION, SEARCH_RESULT_ATTENDEES, SEARCH_RESULT_COMPANIES, SEARCH_RESULT_TITLES, EMPTY, EMPTY_SEARCH, SEARCH_RESULT_INTERESTS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {}

    public AttendeeAdapterItem(T object, @ViewType int viewType) {
        this.object = object;
        this.viewType = viewType;
    }

    public T getObject() {
        return object;
    }

    @ViewType
    public int getViewType() {
        return viewType;
    }

    public void setObject(T object) {
        this.object = object;
    }

    @Override
    public int compareTo(AttendeeAdapterItem attendeeAdapterItem) {
        // A null argument sorts after this item, since -1 marks this item as the smaller one.
        if (attendeeAdapterItem == null) {
            return -1;
        }
        // Subtraction orders items by ascending code. For example, SUGGESTED_CONNECTION (1) minus
        // ATTENDEE (7) gives -6, so suggestions sort first; codes 1 to 14 cannot overflow.
        return getViewType() - attendeeAdapterItem.getViewType();
    }
}
