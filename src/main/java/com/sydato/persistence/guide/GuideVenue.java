/*
 * Holds one guide venue record: a name, description, image, postal address, map position with
 * zoom, and a lastUpdated string. All fields are boxed, so null means absent, and guideId is an
 * Integer while id is a Long.
 */
package com.sydato.persistence.guide;

public class GuideVenue {

    private Long id;
    private Integer guideId;
    private String name;
    private String description;
    private String image;
    private String street;
    private String city;
    private String state;
    private String zipcode;
    /**
     * Declared before latitude, matching the constructor's order.
     */
    private Double longitude;
    private Double latitude;
    /**
     * The zoom is stored as given; no range is enforced.
     */
    private Integer zoom;
    /**
     * Kept as a string; nothing here converts it to a date.
     */
    private String lastUpdated;


    /**
     * Leaves every field null, including id.
     */
    public GuideVenue() {
    }

    public GuideVenue(Long id) {
        this.id = id;
    }

    /**
     * Unlike GuideTourStop's constructor, longitude comes before latitude here, so callers passing
     * values by position must follow this order. The thirteen parameters run id, guideId, name,
     * description, image, street, city, state, zipcode, longitude, latitude, zoom, lastUpdated.
     */
    public GuideVenue(Long id, Integer guideId, String name, String description, String image, String street, String city, String state, String zipcode, Double longitude, Double latitude, Integer zoom, String lastUpdated) {
        this.id = id;
        this.guideId = guideId;
        this.name = name;
        this.description = description;
        this.image = image;
        this.street = street;
        this.city = city;
        this.state = state;
        this.zipcode = zipcode;
        this.longitude = longitude;
        this.latitude = latitude;
        this.zoom = zoom;
        this.lastUpdated = lastUpdated;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Integer getZoom() {
        return zoom;
    }

    public void setZoom(Integer zoom) {
        this.zoom = zoom;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

}
