/*
 * Plain holder for one category row: a nullable Long key, an Integer guideId and a name. Each is
 * boxed so that a SQL NULL stays null in Java.
 */
package com.sydato.persistence.guide;

public class GuidePoiCategory {

    private Long id;
    private Integer guideId;
    private String name;


    public GuidePoiCategory() {
    }

    public GuidePoiCategory(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the column order, and the DAO's readEntity depends on that order when it
     * builds an instance from a cursor row.
     */
    public GuidePoiCategory(Long id, Integer guideId, String name) {
        this.id = id;
        this.guideId = guideId;
        this.name = name;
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

}
