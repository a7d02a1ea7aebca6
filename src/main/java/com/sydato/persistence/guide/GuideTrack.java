/*
 * Holds one row of guidebook_track in boxed fields, with null meaning SQL NULL. hexValue is stored
 * in the column named color, and guideId is an Integer while id is a Long.
 */
package com.sydato.persistence.guide;

public class GuideTrack {

    private Long id;
    private Integer guideId;
    private String name;
    private String hexValue;


    public GuideTrack() {
    }

    public GuideTrack(Long id) {
        this.id = id;
    }

    /**
     * Parameter order follows the table's columns, since GuideTrackDao.readEntity passes cursor
     * values by position.
     */
    public GuideTrack(Long id, Integer guideId, String name, String hexValue) {
        this.id = id;
        this.guideId = guideId;
        this.name = name;
        this.hexValue = hexValue;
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

    public String getHexValue() {
        return hexValue;
    }

    public void setHexValue(String hexValue) {
        this.hexValue = hexValue;
    }

}
