/*
 * Holds one row of home-screen section settings that Gson can fill from JSON and greenDAO can
 * persist through SpaceHomeSettingsDao. Each section has a label and an enabled flag, and the
 * nearby guides section also has a distance. All of them are nullable wrapper types, so an absent
 * JSON key or a NULL column stays null instead of turning into false or 0. The SerializedName keys
 * match the column names the DAO creates. Once the DAO attaches an instance, its delete, refresh
 * and update calls go through the stored DAO.
 */
package com.sydato.persistence;

import com.google.gson.annotations.SerializedName;

import org.greenrobot.greendao.DaoException;

public class SpaceHomeSettings {

    @SerializedName("id")
    private Long id;

    @SerializedName("next_label")
    private String nextLabel;

    @SerializedName("next_enabled")
    private Boolean nextEnabled;

    @SerializedName("discover_label")
    private String discoverLabel;

    @SerializedName("discover_enabled")
    private Boolean discoverEnabled;

    @SerializedName("categories_label")
    private String categoriesLabel;

    @SerializedName("categories_enabled")
    private Boolean categoriesEnabled;

    @SerializedName("nearby_guides_label")
    private String nearbyGuidesLabel;

    @SerializedName("nearby_guides_enabled")
    private Boolean nearbyGuidesEnabled;

    @SerializedName("nearby_guides_distance")
    private Integer nearbyGuidesDistance;
    /**
     * Both are transient, so Gson neither writes nor reads them. They are set only by
     * __setDaoSession and stay null on instances built by hand or parsed from JSON.
     */
    private transient SpaceHomeSettingsDao myDao;
    private transient DaoSession daoSession;

    /**
     * Builds an entity with only its key. All settings stay null until they are set or until
     * refresh loads them from the row with this id.
     */
    public SpaceHomeSettings(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the DAO's column order, which readEntity relies on when it passes
     * cursor values by position.
     */
    public SpaceHomeSettings(Long id, String nextLabel, Boolean nextEnabled,
            String discoverLabel, Boolean discoverEnabled, String categoriesLabel,
            Boolean categoriesEnabled, String nearbyGuidesLabel,
            Boolean nearbyGuidesEnabled, Integer nearbyGuidesDistance) {
        this.id = id;
        this.nextLabel = nextLabel;
        this.nextEnabled = nextEnabled;
        this.discoverLabel = discoverLabel;
        this.discoverEnabled = discoverEnabled;
        this.categoriesLabel = categoriesLabel;
        this.categoriesEnabled = categoriesEnabled;
        this.nearbyGuidesLabel = nearbyGuidesLabel;
        this.nearbyGuidesEnabled = nearbyGuidesEnabled;
        this.nearbyGuidesDistance = nearbyGuidesDistance;
    }

    public SpaceHomeSettings() {
    }

    public Long getId() {
        return id;
    }

    public String getNextLabel() {
        return nextLabel;
    }

    public Boolean getNextEnabled() {
        return nextEnabled;
    }

    public String getDiscoverLabel() {
        return discoverLabel;
    }

    public Boolean getDiscoverEnabled() {
        return discoverEnabled;
    }

    public String getCategoriesLabel() {
        return categoriesLabel;
    }

    public Boolean getCategoriesEnabled() {
        return categoriesEnabled;
    }

    public String getNearbyGuidesLabel() {
        return nearbyGuidesLabel;
    }

    public Boolean getNearbyGuidesEnabled() {
        return nearbyGuidesEnabled;
    }

    public Integer getNearbyGuidesDistance() {
        return nearbyGuidesDistance;
    }

    /**
     * A non-null id set before an insert makes the row use that key. The DAO also calls this after
     * an insert to store the generated row id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setNextLabel(String nextLabel) {
        this.nextLabel = nextLabel;
    }

    public void setNextEnabled(Boolean nextEnabled) {
        this.nextEnabled = nextEnabled;
    }

    public void setDiscoverLabel(String discoverLabel) {
        this.discoverLabel = discoverLabel;
    }

    public void setDiscoverEnabled(Boolean discoverEnabled) {
        this.discoverEnabled = discoverEnabled;
    }

    public void setCategoriesLabel(String categoriesLabel) {
        this.categoriesLabel = categoriesLabel;
    }

    public void setCategoriesEnabled(Boolean categoriesEnabled) {
        this.categoriesEnabled = categoriesEnabled;
    }

    public void setNearbyGuidesLabel(String nearbyGuidesLabel) {
        this.nearbyGuidesLabel = nearbyGuidesLabel;
    }

    public void setNearbyGuidesEnabled(Boolean nearbyGuidesEnabled) {
        this.nearbyGuidesEnabled = nearbyGuidesEnabled;
    }

    public void setNearbyGuidesDistance(Integer nearbyGuidesDistance) {
        this.nearbyGuidesDistance = nearbyGuidesDistance;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session detaches the entity: myDao becomes null, and the three convenience
        // methods below then throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getSpaceHomeSettingsDao() : null;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // Guard shared by delete, refresh and update. An entity built by a constructor or parsed
        // from JSON has no DAO until a DaoSession attaches it.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
    * Entity must attached to an entity context.
    */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads every column from the stored row with this id, overwriting unsaved changes in
        // this object.
        myDao.refresh(this);
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
    * Entity must attached to an entity context.
    */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes all fields, nulls included, to the row matched by id.
        myDao.update(this);
    }
}
