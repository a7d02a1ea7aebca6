/*
 * Plain holder for one gated feature row: a content type string, a category id and a userGroupIds
 * string, stored in guidebook_gatedfeature by GuideGatedFeatureDao.
 */
package com.sydato.persistence.guide;

public class GuideGatedFeature {

    /**
     * Null until the DAO's insert copies the new row id here.
     */
    private Long id;
    private String contentType;
    private Long categoryId;
    /**
     * Kept as one string in a single TEXT column; nothing in this class splits or checks it.
     */
    private String userGroupIds;


    public GuideGatedFeature() {
    }

    public GuideGatedFeature(Long id) {
        this.id = id;
    }

    public GuideGatedFeature(Long id, String contentType, Long categoryId, String userGroupIds) {
        this.id = id;
        this.contentType = contentType;
        this.categoryId = categoryId;
        this.userGroupIds = userGroupIds;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getUserGroupIds() {
        return userGroupIds;
    }

    public void setUserGroupIds(String userGroupIds) {
        this.userGroupIds = userGroupIds;
    }

}
