/*
 * Plain holder for one metadata row attached to a location. It keeps a location id, an object id
 * with an object type string, and a name and url, and is stored in guidebook_location_metadata by
 * GuideLocationMetadataDao.
 */
package com.sydato.persistence.guide;

public class GuideLocationMetadata {

    /**
     * Set from the row id when the DAO inserts the object; null before that.
     */
    private Long id;
    /**
     * Stored in column loc_id. Only the number is kept: no GuideLocation is loaded or checked
     * here.
     */
    private Long locationId;
    /**
     * Stored in obj_id, with objectType in obj_type. The two are independent values, and nothing
     * here checks that they agree.
     */
    private Long objectId;
    private String objectType;
    private String name;
    private String url;


    public GuideLocationMetadata() {
    }

    public GuideLocationMetadata(Long id) {
        this.id = id;
    }

    public GuideLocationMetadata(Long id, Long locationId, Long objectId, String objectType, String name, String url) {
        this.id = id;
        this.locationId = locationId;
        this.objectId = objectId;
        this.objectType = objectType;
        this.name = name;
        this.url = url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
