/*
 * Holds one row of the guidebook_map table as a plain mutable object, which GuideMapDao reads and
 * writes column by column. Every field is a boxed type, so a SQL NULL stays null instead of
 * becoming zero.
 */
package com.sydato.persistence.guide;

public class GuideMap {

    /**
     * The primary key is null until the row is inserted; GuideMapDao.updateKeyAfterInsert then
     * stores the SQLite row id here.
     */
    private Long id;
    private Integer guideId;
    private String name;
    private String mapType;
    private Integer rank;
    private String image;


    public GuideMap() {
    }

    public GuideMap(Long id) {
        this.id = id;
    }

    /**
     * The parameters follow the table's column order, and image is left null.
     */
    public GuideMap(Long id, Integer guideId, String name, String mapType, Integer rank) {
        this.id = id;
        this.guideId = guideId;
        this.name = name;
        this.mapType = mapType;
        this.rank = rank;
    }

    /** A map with its picture, a file of the guide's bundle. */
    public GuideMap(Long id, Integer guideId, String name, String mapType, Integer rank, String image) {
        // Delegating keeps the field assignments in one place, so the six-argument form adds only
        // the image.
        this(id, guideId, name, mapType, rank);
        this.image = image;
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

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
