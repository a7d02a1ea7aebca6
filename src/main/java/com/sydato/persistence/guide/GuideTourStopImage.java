/*
 * Holds one row of guidebook_tourstopimage: an image string and its rank, linked by tourStopId to
 * a tour stop's id. Fields are boxed so that null means SQL NULL, and GuideTourStopImageDao builds
 * the object through the four-argument constructor, whose parameter order follows the table's
 * columns.
 */
package com.sydato.persistence.guide;

public class GuideTourStopImage {

    private Long id;
    private Long tourStopId;
    private String image;
    private Integer rank;


    public GuideTourStopImage() {
    }

    public GuideTourStopImage(Long id) {
        this.id = id;
    }

    public GuideTourStopImage(Long id, Long tourStopId, String image, Integer rank) {
        this.id = id;
        this.tourStopId = tourStopId;
        this.image = image;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

}
