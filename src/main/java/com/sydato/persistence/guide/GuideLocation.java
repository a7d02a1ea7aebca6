/*
 * Plain holder for one map location: owning guide id, name, a type string, a map reference and
 * latitude and longitude, stored in guidebook_location by GuideLocationDao. Alongside the fields
 * is one hand-written helper, isGmaps, which decides from the type string alone.
 */
package com.sydato.persistence.guide;

public class GuideLocation {

    /**
     * Null until GuideLocationDao inserts the object and writes the row id back.
     */
    private Long id;
    /**
     * An Integer, unlike the Long ids. The DAO widens it to a long when binding and reads it back
     * with getInt.
     */
    private Integer guideId;
    private String name;
    /**
     * Stored in the column named locType, not location_type.
     */
    private String locationType;
    private String mapRef;
    /**
     * Latitude and longitude are boxed, so a missing coordinate is null rather than 0.0.
     */
    private Double latitude;
    private Double longitude;


    public GuideLocation() {
    }

    public GuideLocation(Long id) {
        this.id = id;
    }

    public GuideLocation(Long id, Integer guideId, String name, String locationType, String mapRef, Double latitude, Double longitude) {
        this.id = id;
        this.guideId = guideId;
        this.name = name;
        this.locationType = locationType;
        this.mapRef = mapRef;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getGuideId() {
        return guideId;
    }

    public void setGuideId(Integer guideId) {
        this.guideId = guideId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public String getMapRef() {
        return mapRef;
    }

    public void setMapRef(String mapRef) {
        this.mapRef = mapRef;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    // KEEP METHODS - put your custom methods here
    /** A location placed on Google Maps rather than on one of the guide's own maps. */
    public boolean isGmaps() {
        // The match ignores case, so "GMAPS" and "gmaps" both give true. A null locationType gives
        // false, because equalsIgnoreCase returns false for null.
        return "gmaps".equalsIgnoreCase(locationType);
    }
    // KEEP METHODS END

}
