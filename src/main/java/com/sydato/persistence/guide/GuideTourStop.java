/*
 * Holds one row of the guidebook_tourstop table in boxed fields, so a null field stands for SQL
 * NULL in that column. GuideTourStopDao fills it through the seven-argument constructor when
 * reading, and reads it back through the getters when binding insert and update statements.
 */
package com.sydato.persistence.guide;

public class GuideTourStop {

    private Long id;
    private Long tourId;
    private String name;
    private String description;
    private Double latitude;
    private Double longitude;
    private Integer rank;


    public GuideTourStop() {
    }

    public GuideTourStop(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the table's column order, id first and rank last.
     * GuideTourStopDao.readEntity passes cursor values by position, so reordering these parameters
     * would silently swap values such as latitude and longitude.
     */
    public GuideTourStop(Long id, Long tourId, String name, String description, Double latitude, Double longitude, Integer rank) {
        this.id = id;
        this.tourId = tourId;
        this.name = name;
        this.description = description;
        this.latitude = latitude;
        this.longitude = longitude;
        this.rank = rank;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTourId() {
        return tourId;
    }

    public void setTourId(Long tourId) {
        this.tourId = tourId;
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

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

}
