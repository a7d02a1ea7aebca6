/*
 * Holds a place picked on a map, set once at construction: the location id, a name and the list of
 * its region links.
 */
package com.sydato.android.model;

import com.sydato.android.controller.RegionLink;

import java.util.List;

/**
 * The place picked on a map: its location and what is there (the links of its regions).
 */
public class RegionSelection {
    private final int locationId;
    private final String name;
    /**
     * The list is kept as passed, so later changes the caller makes to it show through getLinks.
     */
    private final List<RegionLink> links;

    public RegionSelection(int locationId, String name, List<RegionLink> links) {
        this.locationId = locationId;
        this.name = name;
        this.links = links;
    }

    public int getLocationId() {
        return locationId;
    }

    public String getName() {
        return name;
    }

    public List<RegionLink> getLinks() {
        return links;
    }
}
