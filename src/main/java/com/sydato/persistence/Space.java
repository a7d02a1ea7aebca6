/*
 * Space carries a space's settings in two ways: Gson fills it from JSON through the
 * @SerializedName keys, and greenDAO stores it as an entity once __setDaoSession has attached a
 * session. The attached session lets getSpaceHomeSettings load a related SpaceHomeSettings lazily,
 * using this space's own id as the lookup key. The same session backs delete, update and refresh.
 * Until a session is attached, those methods and the lazy load throw DaoException. The predicate
 * methods near the end sort a space into custom-auth, gated-SSO or non-gated-SSO modes from its
 * provider, SSO URL and gating flag.
 */
package com.sydato.persistence;

import com.google.gson.annotations.SerializedName;
import com.sydato.common.chameleon.BaseAppTheme;
import com.sydato.models.ImageSet;
import com.sydato.models.Subspace;
import com.sydato.rest.Exclude;

import org.greenrobot.greendao.DaoException;

public class Space {

    public static final int SPACES_SCHEMA_VERSION = 6;

    public static final String ICON_IMAGE = "image";
    public static final String LOGIN_ICON_IMAGE = "login-icon";

    @SerializedName("id")
    private Long id;
    @SerializedName("uid")
    private String uid;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("owner")
    private Integer owner;
    private String image;
    @SerializedName("use_google_maps")
    private Boolean useGoogleMaps;
    @SerializedName("sso_url")
    private String ssoUrl;
    @SerializedName("is_gated_sso")
    private Boolean isGatedSso;
    @SerializedName("last_updated")
    private String lastUpdated;
    @SerializedName("custom_auth_social_provider")
    private String customAuthSocialProvider;
    @SerializedName("theme")
    private BaseAppTheme theme;

    /**
     * Unlike theme, iconImage, loginIcon and spaceHomeSettings, this value is also set by the full
     * constructor.
     */
    @Exclude
    private String customAuthExtraData;

    @SerializedName("sso_login_display_name")
    private String ssoLoginDisplayName;
    private String ssoLoginIcon;
    private Integer schemaVersion;

    @SerializedName("guidebook_login_enabled")
    private Boolean guidebookLoginEnabled;

    @SerializedName("icon_image")
    private ImageSet iconImage;

    @SerializedName("nearby_guides_enabled")
    private Boolean nearbyGuidesEnabled;

    @SerializedName("show_mobile_admin")
    private Boolean showMobileAdmin;

    @SerializedName("show_guidebook_id")
    private Boolean showGuidebookId;

    @SerializedName("passphrase_enabled")
    private Boolean passphraseEnabled;

    @SerializedName("space_home_settings")
    private SpaceHomeSettings spaceHomeSettings;

    @SerializedName("sso_login_display_icon")
    private ImageSet loginIcon;

    /**
     * Holds the id that spaceHomeSettings was last loaded or set for; null means the relation has
     * not been resolved yet. Being transient, Gson leaves it and the two session fields below out
     * of JSON.
     */
    private transient Long spaceHomeSettings__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SpaceDao myDao;

    /**
     * Gson can build instances through this no-argument constructor and then fill fields
     * reflectively.
     */
    public Space() {
    }

    public Space(Long id) {
        this.id = id;
    }

    /**
     * Sets twenty scalar fields. theme, iconImage, loginIcon and spaceHomeSettings stay null, and
     * no session is attached until __setDaoSession runs.
     */
    public Space(Long id, String uid, String name, String description, Integer owner, String image, Boolean useGoogleMaps, String ssoUrl, Boolean isGatedSso, String lastUpdated, String customAuthSocialProvider, String customAuthExtraData, String ssoLoginDisplayName, String ssoLoginIcon, Integer schemaVersion, Boolean guidebookLoginEnabled, Boolean nearbyGuidesEnabled, Boolean showMobileAdmin, Boolean showGuidebookId, Boolean passphraseEnabled) {
        this.id = id;
        this.uid = uid;
        this.name = name;
        this.description = description;
        this.owner = owner;
        this.image = image;
        this.useGoogleMaps = useGoogleMaps;
        this.ssoUrl = ssoUrl;
        this.isGatedSso = isGatedSso;
        this.lastUpdated = lastUpdated;
        this.customAuthSocialProvider = customAuthSocialProvider;
        this.customAuthExtraData = customAuthExtraData;
        this.ssoLoginDisplayName = ssoLoginDisplayName;
        this.ssoLoginIcon = ssoLoginIcon;
        this.schemaVersion = schemaVersion;
        this.guidebookLoginEnabled = guidebookLoginEnabled;
        this.nearbyGuidesEnabled = nearbyGuidesEnabled;
        this.showMobileAdmin = showMobileAdmin;
        this.showGuidebookId = showGuidebookId;
        this.passphraseEnabled = passphraseEnabled;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, so later delete, update, refresh or a lazy settings
        // load throws DaoException.
        myDao = daoSession != null ? daoSession.getSpaceDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public Integer getOwner() {
        return owner;
    }

    public void setOwner(Integer owner) {
        this.owner = owner;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Boolean getUseGoogleMaps() {
        return useGoogleMaps;
    }

    public void setUseGoogleMaps(Boolean useGoogleMaps) {
        this.useGoogleMaps = useGoogleMaps;
    }

    public String getSsoUrl() {
        return ssoUrl;
    }

    public void setSsoUrl(String ssoUrl) {
        this.ssoUrl = ssoUrl;
    }

    public Boolean getIsGatedSso() {
        return isGatedSso;
    }

    public void setIsGatedSso(Boolean isGatedSso) {
        this.isGatedSso = isGatedSso;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getCustomAuthSocialProvider() {
        return customAuthSocialProvider;
    }

    public void setCustomAuthSocialProvider(String customAuthSocialProvider) {
        this.customAuthSocialProvider = customAuthSocialProvider;
    }

    public String getCustomAuthExtraData() {
        return customAuthExtraData;
    }

    public void setCustomAuthExtraData(String customAuthExtraData) {
        this.customAuthExtraData = customAuthExtraData;
    }

    public String getSsoLoginDisplayName() {
        return ssoLoginDisplayName;
    }

    public void setSsoLoginDisplayName(String ssoLoginDisplayName) {
        this.ssoLoginDisplayName = ssoLoginDisplayName;
    }

    public String getSsoLoginIcon() {
        return ssoLoginIcon;
    }

    public void setSsoLoginIcon(String ssoLoginIcon) {
        this.ssoLoginIcon = ssoLoginIcon;
    }

    public Integer getSchemaVersion() {
        return schemaVersion;
    }

    public void setSchemaVersion(Integer schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    public Boolean getGuidebookLoginEnabled() {
        return guidebookLoginEnabled;
    }

    public void setGuidebookLoginEnabled(Boolean guidebookLoginEnabled) {
        this.guidebookLoginEnabled = guidebookLoginEnabled;
    }

    public ImageSet getIconImage() {
        return iconImage;
    }

    public void setIconImage(ImageSet iconImage) {
        this.iconImage = iconImage;
    }

    public Boolean getNearbyGuidesEnabled() {
        return nearbyGuidesEnabled;
    }

    public void setNearbyGuidesEnabled(Boolean nearbyGuidesEnabled) {
        this.nearbyGuidesEnabled = nearbyGuidesEnabled;
    }

    public Boolean getShowMobileAdmin() {
        return showMobileAdmin;
    }

    public void setShowMobileAdmin(Boolean showMobileAdmin) {
        this.showMobileAdmin = showMobileAdmin;
    }

    public Boolean getShowGuidebookId() {
        return showGuidebookId;
    }

    public void setShowGuidebookId(Boolean showGuidebookId) {
        this.showGuidebookId = showGuidebookId;
    }

    public Boolean getPassphraseEnabled() {
        return passphraseEnabled;
    }

    public void setPassphraseEnabled(Boolean passphraseEnabled) {
        this.passphraseEnabled = passphraseEnabled;
    }

    /**
     * Returns the field as it stands, with no session and no database read, so it shows whatever
     * Gson, the setter or the last lazy load stored.
     */
    public SpaceHomeSettings getSettings() {
        return spaceHomeSettings;
    }
    
    /**
     * Reloads whenever the cached key differs from the current id. For example, with id 42 and no
     * cached key, it loads row 42 and caches key 42, and later calls return the cached object.
     * After setId(43) the keys differ and it loads again. Because the cached key starts null, the
     * first call replaces any settings Gson put in the field. A null id never matches, so every
     * call then goes to the DAO.
     */
    public SpaceHomeSettings getSpaceHomeSettings() {
        Long __key = this.id;
        if (spaceHomeSettings__resolvedKey == null || !spaceHomeSettings__resolvedKey.equals(__key)) {
            __throwIfDetached();
            SpaceHomeSettingsDao targetDao = daoSession.getSpaceHomeSettingsDao();
            // The load runs outside the lock; only the paired write of object and key is
            // synchronized, so readers never see one updated without the other.
            SpaceHomeSettings spaceHomeSettingsNew = targetDao.load(__key);
            synchronized (this) {
                spaceHomeSettings = spaceHomeSettingsNew;
            	spaceHomeSettings__resolvedKey = __key;
            }
        }
        return spaceHomeSettings;
    }

    public void setSpaceHomeSettings(SpaceHomeSettings spaceHomeSettings) {
        synchronized (this) {
            this.spaceHomeSettings = spaceHomeSettings;
            // The settings' id becomes this space's id, so both share one key; passing null clears
            // this space's id as well.
            id = spaceHomeSettings == null ? null : spaceHomeSettings.getId();
            // Caching the new id as resolved stops the next getSpaceHomeSettings from reloading
            // over the object just set.
            spaceHomeSettings__resolvedKey = id;
        }
    }

    // KEEP METHODS - put your custom methods here
    public BaseAppTheme getTheme() {
        return theme;
    }

    public void setTheme(BaseAppTheme theme) {
        this.theme = theme;
    }

    /**
     * Only null and "" count as empty; a string of spaces does not.
     */
    private boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public boolean isCustomAuthSpace() {
        // Any non-empty provider string marks the space as custom-auth, whatever its SSO fields
        // hold.
        return !isEmpty(getCustomAuthSocialProvider());
    }

    public boolean isGatedSsoSpace() {
        // The Boolean flag is unboxed, so a non-empty URL with a null isGatedSso throws
        // NullPointerException; an empty URL returns false before the flag is read.
        return !isEmpty(getSsoUrl()) && getIsGatedSso();
    }

    public boolean isNonGatedSsoSpace() {
        // Has the same unboxing rule as isGatedSsoSpace, and the two never both return true. Both
        // return false when the URL is null or empty.
        return !isEmpty(getSsoUrl()) && !getIsGatedSso();
    }

    public Subspace toSubspace() {
        // iconImage is never set by the constructors, so it is null here unless Gson or
        // setIconImage supplied it.
        return new Subspace(getUid(), getName(), getIconImage());
    }
    // KEEP METHODS END

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // The check runs first so a detached entity fails with DaoException rather than a
        // NullPointerException on myDao.
        __throwIfDetached();
        myDao.delete(this);
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
    * Entity must attached to an entity context.
    */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
    * Entity must attached to an entity context.
    */
    public void refresh() {
        __throwIfDetached();
        // Overwrites this object's fields with the values the DAO reads back for it.
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        // myDao is null both before any __setDaoSession call and after one with a null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
