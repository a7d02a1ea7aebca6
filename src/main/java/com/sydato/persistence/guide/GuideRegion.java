/*
 * Holds one region row: a nullable key, a map id, a location id and a rectangle given as x, y,
 * width and height. Each is boxed so that a missing column can stay null.
 */
package com.sydato.persistence.guide;

public class GuideRegion {

    private Long id;
    private Integer mapId;
    private Integer locationId;
    private Integer x;
    private Integer y;
    private Integer width;
    private Integer height;


    public GuideRegion() {
    }

    public GuideRegion(Long id) {
        this.id = id;
    }

    /**
     * Leaves x, y, width and height null. The seven-argument constructor below builds on this one,
     * and the DAO's readEntity uses that longer form.
     */
    public GuideRegion(Long id, Integer mapId, Integer locationId) {
        this.id = id;
        this.mapId = mapId;
        this.locationId = locationId;
    }

    /** A region with its place on the map's picture: its top left corner and size, in the picture's pixels. */
    public GuideRegion(Long id, Integer mapId, Integer locationId, Integer x, Integer y, Integer width, Integer height) {
        // Chaining keeps the key and id assignments in one place, so a change to them applies to
        // both constructors.
        this(id, mapId, locationId);
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getMapId() {
        return mapId;
    }

    public void setMapId(Integer mapId) {
        this.mapId = mapId;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public Integer getX() {
        return x;
    }

    public void setX(Integer x) {
        this.x = x;
    }

    public Integer getY() {
        return y;
    }

    public void setY(Integer y) {
        this.y = y;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

}
