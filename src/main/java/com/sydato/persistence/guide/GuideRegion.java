package com.sydato.persistence.guide;

public class GuideRegion {

    private Long id;
    private Integer mapId;
    private Integer locationId;


    public GuideRegion() {
    }

    public GuideRegion(Long id) {
        this.id = id;
    }

    public GuideRegion(Long id, Integer mapId, Integer locationId) {
        this.id = id;
        this.mapId = mapId;
        this.locationId = locationId;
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

}
