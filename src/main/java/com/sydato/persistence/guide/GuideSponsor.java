/*
 * Holds one record of nullable values: a Long key, an Integer guideId and weight, and two strings,
 * image and url.
 */
package com.sydato.persistence.guide;

public class GuideSponsor {

    private Long id;
    private Integer guideId;
    private String image;
    private String url;
    private Integer weight;


    public GuideSponsor() {
    }

    public GuideSponsor(Long id) {
        this.id = id;
    }

    /**
     * Sets every field at once. Arguments follow the field order, with image before url, so
     * swapping the two String arguments still compiles but stores each in the other's field.
     */
    public GuideSponsor(Long id, Integer guideId, String image, String url, Integer weight) {
        this.id = id;
        this.guideId = guideId;
        this.image = image;
        this.url = url;
        this.weight = weight;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

}
