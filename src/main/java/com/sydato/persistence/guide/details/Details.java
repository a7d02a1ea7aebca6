/*
 * Contract for guide items placed on a map: an id, a marker type from the two constants, a name
 * and a raw location-id string that callers split themselves.
 */
package com.sydato.persistence.guide.details;

/**
 * A guide item (session or point of interest) that can be placed on a map at its locations.
 */
public interface Details {
    /** Marker type of the item: {@link #TYPE_EVENT} or {@link #TYPE_POI}. */
    int TYPE_EVENT = 1;
    int TYPE_POI = 2;

    Long getId();

    int getType();

    String getName();

    /** The item's location ids as stored in the guide, separated by '|' or ','. */
    String getLocationString();
}
