/*
 * Holds one place's address parts, map coordinates and zoom, filled from whichever source is at
 * hand: the first row of the guidebook_venue table, the street, city, state and zipcode keys of a
 * JSON object, or a venue XML element whose nested address element is read by
 * getAddress(XmlPullParser). The has* checks and getCityStateString build display text from the
 * address parts, and toVenue copies the name and address into a Venue. The address and country
 * fields are set only through their setters, and none of the parsing paths touch them.
 */
package com.sydato.persistence.guideset.guide;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.sydato.persistence.guide.Venue;
import com.sydato.util.DateUtil;
import com.sydato.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Location {

    public int id;
    public int guide_id;
    public String name;
    public String description;
    public String imagePath;
    public String street;
    public String city;
    public String state;
    public String zipcode;
    /**
     * Longitude and latitude stay 0 when the source has no value or, in the XML path, when the
     * text does not parse as a number.
     */
    public double longitude;
    public double latitude;
    /**
     * Set only by the database constructor, and null when that column is null.
     */
    public Date last_updated;
    public int zoom;
    /** Only an ad hoc schedule item's place has these; a venue leaves them null. */
    public String address;
    public String country;

    /** An empty place, filled field by field (an ad hoc schedule item's location). */
    public Location() {
    }

    /**
     * Reads only the first row, with no selection, and requires dbConnection to be a
     * StandardDatabase, because the cast below throws ClassCastException for any other Database.
     */
    public Location(Context context, String dbName, Database dbConnection) {
        Cursor cursor = ((StandardDatabase) dbConnection).getSQLiteDatabase().query("guidebook_venue",
                new String[]{"id", "guide_id", "name", "description", "image", "street", "city", "state", "zipcode", "longitude", "latitude", "zoom", "last_updated"},
                null,
                new String[]{},
                null,
                null,
                null);

        // The table must hold at least one row, or the reads below throw on a cursor that has no
        // current row.
        cursor.moveToFirst();

        // Both ids are stored as text and parsed, so a null or non-numeric value throws
        // NumberFormatException.
        this.id = Integer.parseInt(cursor.getString(0));
        this.guide_id = Integer.parseInt(cursor.getString(1));
        this.name = cursor.getString(2);
        this.description = cursor.getString(3);
        this.imagePath = cursor.getString(4);
        this.street = cursor.getString(5);
        this.city = cursor.getString(6);
        this.state = cursor.getString(7);
        this.zipcode = cursor.getString(8);
        // Each nullable column below is parsed only when present, so a null column keeps the field
        // default of 0 or null.
        String cursorString = cursor.getString(9);
        if (cursorString != null) {
            this.longitude = Double.parseDouble(cursorString);
        }
        cursorString = cursor.getString(10);
        if (cursorString != null) {
            this.latitude = Double.parseDouble(cursorString);
        }
        cursorString = cursor.getString(11);
        if (cursorString != null) {
            this.zoom = Integer.parseInt(cursorString);
        }
        cursorString = cursor.getString(12);
        if (cursorString != null) {
            // The stored text is read as ISO 8601 in the device's default time zone.
            this.last_updated = DateUtil.iso8601ToDate(cursorString, TimeZone.getDefault());
        }
        cursor.close();
    }

    /**
     * Joins the parts without any checks, so an unset part prints as "null"; for example "1 Main
     * St", "Springfield", "IL", "62701" gives "1 Main St\nSpringfield, IL 62701".
     */
    public String formattedAddress() {
        return street + "\n" + city + ", " + state + " " + zipcode;
    }

    /**
     * Walks events from the current one until the matching address END_TAG or the end of the
     * document, and stores the text of each known child tag, matched case-insensitively. It
     * returns with the parser on the closing address tag, so the caller's next() steps past it.
     * Tags it does not know are walked into and skipped.
     */
    public void getAddress(XmlPullParser parser)
            throws XmlPullParserException, IOException {

        int eventType = parser.getEventType();
        String tagName;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // getName is null for text events, but each use below checks the event type first, so
            // a null name is never dereferenced.
            tagName = parser.getName();

            if (eventType == XmlPullParser.END_TAG && tagName.equalsIgnoreCase("address")) {
                break;
            }

            if (eventType == XmlPullParser.START_TAG) {
                if (tagName.equalsIgnoreCase("street")) {
                    // nextText reads the element's text and leaves the parser on its END_TAG,
                    // which the next() at the bottom of the loop then steps past.
                    this.street = parser.nextText();
                } else if (tagName.equalsIgnoreCase("city")) {
                    this.city = parser.nextText();
                } else if (tagName.equalsIgnoreCase("state")) {
                    this.state = parser.nextText();
                } else if (tagName.equalsIgnoreCase("zip")) {
                    this.zipcode = parser.nextText();
                } else if (tagName.equalsIgnoreCase("zoom")) {
                    try {
                        // The text is parsed as a float and rounded, so "14.6" gives 15; an empty
                        // or non-numeric value gives 0 and logs an error.
                        this.zoom = Math.round(Float.valueOf(parser.nextText()));
                    } catch (NumberFormatException e) {
                        this.zoom = 0;
                        Log.e("Guidebook", "Invalid number format for Zoom in Location");
                    }

                } else if (tagName.equalsIgnoreCase("longitude")) {
                    try {
                        // Parsed as a float and then widened to double, so the coordinate keeps
                        // only about seven significant digits.
                        this.longitude = Float.valueOf(parser.nextText());
                    } catch (NumberFormatException e) {
                        this.longitude = 0;
                    }
                    Log.d("Guidebook", "venue longitude: " + Double.toString(this.longitude));
                } else if (tagName.equalsIgnoreCase("latitude")) {
                    try {
                        this.latitude = Float.valueOf(parser.nextText());
                    } catch (NumberFormatException e) {
                        this.latitude = 0;
                    }
                    Log.d("Guidebook", "venue latitude: " + Double.toString(this.latitude));
                }
            }

            eventType = parser.next();
        }
    }

    /**
     * Joins only the non-empty parts with ", ": city "Austin" with state "TX" gives "Austin, TX",
     * and a city alone gives "Austin".
     */
    public String getCityStateString() {
        List<String> tokens = new ArrayList<>();

        if (hasCity()) {
            tokens.add(city);
        }

        if (hasState()) {
            tokens.add(state);
        }

        return Util.joinCollection(", ", tokens);
    }

    public String getStreetString() {
        return street;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a blank part counts as absent in every has*
     * check.
     */
    public boolean hasCity() {
        return !TextUtils.isEmpty(city);
    }

    public boolean hasCityOrState() {
        return hasCity() || hasState();
    }

    public boolean hasState() {
        return !TextUtils.isEmpty(state);
    }

    public boolean hasStreet() {
        return !TextUtils.isEmpty(street);
    }

    public boolean hasZipcode() {
        return !TextUtils.isEmpty(zipcode);
    }

    /**
     * Passes street, state, city, name and zipcode in that order; id, coordinates, zoom and
     * last_updated are not carried over.
     */
    public Venue toVenue() {
        return new Venue.Builder(street, state, city, name, zipcode).build();
    }

    /**
     * id2 is parsed only when non-null. getString throws on the first missing key, and the catch
     * keeps whatever was set before it, so JSON that lacks "state" leaves street and city set and
     * both state and zipcode null.
     */
    public Location(JSONObject json, String id2) {
        if (id2 != null) {
            this.id = Integer.parseInt(id2);
        }

        try {
            this.street = json.getString("street");
            this.city = json.getString("city");
            this.state = json.getString("state");
            this.zipcode = json.getString("zipcode");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The parser must be on the venue start tag, because the id attribute is read from the current
     * event before the loop begins; a missing attribute makes parseInt throw. The loop then reads
     * name and hands the address subtree to getAddress until the venue END_TAG.
     */
    public Location(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        int eventType = parser.getEventType();
        String tagName;

        this.id = Integer.parseInt(parser.getAttributeValue("", "id"));

        while (eventType != XmlPullParser.END_DOCUMENT) {
            tagName = parser.getName();

            if (eventType == XmlPullParser.END_TAG && tagName.equalsIgnoreCase("venue")) {
                break;
            }

            if (eventType == XmlPullParser.START_TAG) {
                if (tagName.equalsIgnoreCase("name")) {
                    this.name = parser.nextText();
                } else if (tagName.equalsIgnoreCase("address")) {
                    // getAddress returns on the address END_TAG, so the next() below carries on
                    // inside the venue element.
                    getAddress(parser);
                }
            }

            eventType = parser.next();
        }

    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    /**
     * Separate from street and city: formattedAddress and the has* checks do not read it.
     */
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public void setStreet(String street) { this.street = street; }
    public void setCity(String city) { this.city = city; }
    public void setZipcode(String zipcode) { this.zipcode = zipcode; }
    public void setState(String state) { this.state = state; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
}
