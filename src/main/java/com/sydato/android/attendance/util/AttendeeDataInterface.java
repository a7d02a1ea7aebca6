/*
 * Keeps the guide given at construction for the page's script bridge.
 */
package com.sydato.android.attendance.util;

import com.sydato.persistence.guideset.guide.Guide;

/**
 * The JavaScript interface ("AttendeeData") that a guide's web page module adds to its page, for
 * the guide the page belongs to.
 */
public class AttendeeDataInterface {

    /**
     * Set once by the constructor and never reassigned.
     */
    private final Guide guide;

    public AttendeeDataInterface(Guide guide) {
        this.guide = guide;
    }
}
