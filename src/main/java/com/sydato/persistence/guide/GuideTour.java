/*
 * Holds one tour row as nullable fields. The fields are filled either by the all-fields
 * constructor or by the setters, and id is the row key. isTourStarted reaches outside the
 * database: it asks the tour preferences store for a current stop position, using a product
 * identifier and this tour's id.
 */
package com.sydato.persistence.guide;

public class GuideTour {

    private Long id;
    private Integer guideId;
    private String name;
    private String description;
    private String cover;
    private String headline;
    private String headlineDescription;
    /**
     * Boolean instead of boolean, so a NULL column can be held as null. GuideTourDao stores true
     * as 1 and false as 0.
     */
    private Boolean gpsDisabled;
    private Integer rank;


    public GuideTour() {
    }

    public GuideTour(Long id) {
        this.id = id;
    }

    /**
     * The parameters follow the column order that GuideTourDao.readEntity reads, so adding or
     * reordering a field means changing both together.
     */
    public GuideTour(Long id, Integer guideId, String name, String description, String cover, String headline, String headlineDescription, Boolean gpsDisabled, Integer rank) {
        this.id = id;
        this.guideId = guideId;
        this.name = name;
        this.description = description;
        this.cover = cover;
        this.headline = headline;
        this.headlineDescription = headlineDescription;
        this.gpsDisabled = gpsDisabled;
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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getHeadlineDescription() {
        return headlineDescription;
    }

    public void setHeadlineDescription(String headlineDescription) {
        this.headlineDescription = headlineDescription;
    }

    public Boolean getGpsDisabled() {
        return gpsDisabled;
    }

    public void setGpsDisabled(Boolean gpsDisabled) {
        this.gpsDisabled = gpsDisabled;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    // KEEP METHODS - put your custom methods here
    /** True once the user has reached a stop of this tour in the guide. */
    public boolean isTourStarted(String productIdentifier) {
        // Zero or any positive position counts as started, and only a negative one does not. For
        // example, a stored position of 0 returns true and -1 returns false.
        return com.sydato.persistence.Persistence.TOUR_PREFERENCES.get().getCurrentStopPosition(productIdentifier, id) >= 0;
    }
    // KEEP METHODS END

}
