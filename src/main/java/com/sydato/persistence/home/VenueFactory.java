/*
 * Builds a home-feed Venue from a downloaded guide's Location, and turns a home-feed Venue into
 * the guide-details Venue through that type's Builder. Both methods pass null straight through, so
 * callers can chain them without their own null checks.
 */
package com.sydato.persistence.home;

import com.sydato.persistence.guideset.guide.Location;

/**
 * Converts between the venue kinds: a downloaded guide's Location, the home feed's Venue and the
 * guide details' Venue.
 */
public class VenueFactory {

    /** Null when there is no location. */
    public static Venue fromLocation(Location location) {
        if (location == null) {
            return null;
        }
        // The Location's flat street, city, state and zipcode fields are grouped into one Address;
        // name and coordinates go onto the Venue itself.
        Address address = new Address(location.street, location.city, location.state, location.zipcode);
        return new Venue(location.name, address, location.latitude, location.longitude);
    }

    /** Null when there is no venue; a venue without an address keeps only its name. */
    public static com.sydato.persistence.guide.Venue toUtilVenue(Venue venue) {
        if (venue == null) {
            return null;
        }
        // The address fields are passed into the Builder as street, state, city, name, zipcode, in
        // that order.
        Address address = venue.getAddress();
        if (address == null) {
            return new com.sydato.persistence.guide.Venue.Builder(null, null, null, venue.getName(), null).build();
        }
        return new com.sydato.persistence.guide.Venue.Builder(
                address.getStreet(), address.getState(), address.getCity(), venue.getName(), address.getZipcode()).build();
    }
}
