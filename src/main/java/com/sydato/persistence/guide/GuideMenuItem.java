/*
 * Holds one row of the guidebook_menuitem table as a mutable object, which GuideMenuItemDao fills
 * from cursors and binds into statements. All fields are boxed, so any column may be NULL.
 */
package com.sydato.persistence.guide;

public class GuideMenuItem {

    /**
     * The id is null until insert, when GuideMenuItemDao copies the SQLite row id into it.
     */
    private Long id;
    private Integer guideId;
    /**
     * This is a Long like id, so it can hold another row's id; the code here neither checks it nor
     * resolves it.
     */
    private Long parentId;
    private String name;
    private String purpose;
    private String url;
    private String image;
    private Integer rank;


    public GuideMenuItem() {
    }

    public GuideMenuItem(Long id) {
        this.id = id;
    }

    /**
     * The arguments are positional, in table column order: id, guideId, parentId, name, purpose,
     * url, image, rank. Several of them are adjacent Strings, so a swap still compiles.
     */
    public GuideMenuItem(Long id, Integer guideId, Long parentId, String name, String purpose, String url, String image, Integer rank) {
        this.id = id;
        this.guideId = guideId;
        this.parentId = parentId;
        this.name = name;
        this.purpose = purpose;
        this.url = url;
        this.image = image;
        this.rank = rank;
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

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

}
