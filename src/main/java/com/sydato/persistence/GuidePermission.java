/*
 * Plain entity mapped by GuidePermissionDao: a row id, an Integer guide id and a permission
 * string, all nullable. It has no session field, so it is saved and loaded only through the DAO.
 */
package com.sydato.persistence;

public class GuidePermission {

    private Long id;
    private Integer guideId;
    private String permission;


    public GuidePermission() {
    }

    public GuidePermission(Long id) {
        this.id = id;
    }

    public GuidePermission(Long id, Integer guideId, String permission) {
        this.id = id;
        this.guideId = guideId;
        this.permission = permission;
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

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

}
