package com.sydato.persistence.guide;

public class GuideGatedFeature {

    private Long id;
    private String feature;
    private Long objectId;
    private String objectType;


    public GuideGatedFeature() {
    }

    public GuideGatedFeature(Long id) {
        this.id = id;
    }

    public GuideGatedFeature(Long id, String feature, Long objectId, String objectType) {
        this.id = id;
        this.feature = feature;
        this.objectId = objectId;
        this.objectType = objectType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public Long getObjectId() {
        return objectId;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

}
