/*
 * Holds one row of the guidebook_guide table as GuideDao reads and writes it. Every column is a
 * boxed field, so null stands for SQL NULL, and the full constructor takes the fields in column
 * order. Dates and the time zone stay as the stored strings. getDateTimeZone turns the time zone
 * into a Joda DateTimeZone and falls back to the device zone.
 */
package com.sydato.persistence.guide;

import org.joda.time.DateTimeZone;

/**
 * The guide row of a guide bundle's database: one row holding the guide's own details.
 */
public class Guide {

    /**
     * The primary key. It stays null on a new guide, so the insert assigns one and GuideDao writes
     * it back here.
     */
    private Long id;
    private Integer themeId;
    private String productIdentifier;
    private String name;
    private String description;
    private String image;
    private String icon;
    private String url;
    private Integer rank;
    private Integer guideVersion;
    private Integer bundleVersion;
    /**
     * The date columns stay as text, and this class does no parsing of them.
     */
    private String updateDate;
    private String startDate;
    private String endDate;
    /**
     * Stored as the raw id string; only getDateTimeZone interprets it.
     */
    private String timezone;
    private String shortName;
    private Integer ownerId;
    /**
     * GuideDao stores the three flags as 1 or 0; null means the column was NULL.
     */
    private Boolean isPreview;
    private Boolean inviteOnly;
    private Boolean loginRequired;
    private String iconRaw;
    private String cover;
    private String uuid;


    /**
     * All fields start null, id included, so a guide built this way inserts as a new row.
     */
    public Guide() {
    }

    /**
     * Sets only the key; every other column is null.
     */
    public Guide(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the table's columns 0 to 22, and GuideDao.readEntity passes them by
     * position. A new column must be added here, in readEntity and in the Properties indexes
     * together.
     */
    public Guide(Long id, Integer themeId, String productIdentifier, String name, String description, String image, String icon, String url, Integer rank, Integer guideVersion, Integer bundleVersion, String updateDate, String startDate, String endDate, String timezone, String shortName, Integer ownerId, Boolean isPreview, Boolean inviteOnly, Boolean loginRequired, String iconRaw, String cover, String uuid) {
        this.id = id;
        this.themeId = themeId;
        this.productIdentifier = productIdentifier;
        this.name = name;
        this.description = description;
        this.image = image;
        this.icon = icon;
        this.url = url;
        this.rank = rank;
        this.guideVersion = guideVersion;
        this.bundleVersion = bundleVersion;
        this.updateDate = updateDate;
        this.startDate = startDate;
        this.endDate = endDate;
        this.timezone = timezone;
        this.shortName = shortName;
        this.ownerId = ownerId;
        this.isPreview = isPreview;
        this.inviteOnly = inviteOnly;
        this.loginRequired = loginRequired;
        this.iconRaw = iconRaw;
        this.cover = cover;
        this.uuid = uuid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getThemeId() {
        return themeId;
    }

    public void setThemeId(Integer themeId) {
        this.themeId = themeId;
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    public void setProductIdentifier(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Integer getGuideVersion() {
        return guideVersion;
    }

    public void setGuideVersion(Integer guideVersion) {
        this.guideVersion = guideVersion;
    }

    public Integer getBundleVersion() {
        return bundleVersion;
    }

    public void setBundleVersion(Integer bundleVersion) {
        this.bundleVersion = bundleVersion;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public Integer getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Returns the boxed value, so a caller that unboxes a null flag throws NullPointerException.
     */
    public Boolean getIsPreview() {
        return isPreview;
    }

    public void setIsPreview(Boolean isPreview) {
        this.isPreview = isPreview;
    }

    public Boolean getInviteOnly() {
        return inviteOnly;
    }

    public void setInviteOnly(Boolean inviteOnly) {
        this.inviteOnly = inviteOnly;
    }

    public Boolean getLoginRequired() {
        return loginRequired;
    }

    public void setLoginRequired(Boolean loginRequired) {
        this.loginRequired = loginRequired;
    }

    public String getIconRaw() {
        return iconRaw;
    }

    public void setIconRaw(String iconRaw) {
        this.iconRaw = iconRaw;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    // KEEP METHODS - put your custom methods here
    /** The guide's time zone; the device's zone when the stored id is empty or unknown. */
    public DateTimeZone getDateTimeZone() {
        // A null or empty id skips forID, so the device zone is used without building an
        // exception.
        if (timezone == null || timezone.isEmpty()) {
            return DateTimeZone.getDefault();
        }
        try {
            // forID accepts zone ids such as UTC or offsets such as +01:00.
            return DateTimeZone.forID(timezone);
        } catch (IllegalArgumentException e) {
            return DateTimeZone.getDefault();
        }
    }
    // KEEP METHODS END

}
