/*
 * Holds one row of guidebook_tourstoppoint: a latitude and longitude pair with a rank, linked by
 * tourStopId to a tour stop. Fields are boxed so that null stands for SQL NULL.
 */
package com.sydato.persistence.guide;

public class GuideTourStopPoint {

    private Long id;
    private Long tourStopId;
    private Double latitude;
    private Double longitude;
    private Integer rank;


    public GuideTourStopPoint() {
    }

    public GuideTourStopPoint(Long id) {
        this.id = id;
    }

    /**
     * The parameter order id, tourStopId, latitude, longitude, rank follows the table's columns.
     * GuideTourStopPointDao.readEntity passes cursor values by position, so reordering would swap
     * the coordinates.
     */
    public GuideTourStopPoint(Long id, Long tourStopId, Double latitude, Double longitude, Integer rank) {
        this.id = id;
        this.tourStopId = tourStopId;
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

    public Long getTourStopId() {
        return tourStopId;
    }

    public void setTourStopId(Long tourStopId) {
        this.tourStopId = tourStopId;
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
