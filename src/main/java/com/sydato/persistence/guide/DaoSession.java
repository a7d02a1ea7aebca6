/*
 * Builds one session over a single database for twenty-six guide entity types, each with its own
 * DAO and configuration. The constructor takes a shared map of prepared configurations and copies
 * each one. It attaches a fresh identity scope of the requested type to each copy, builds the DAO
 * from that copy and this session, and then registers the DAO under its entity class with the base
 * session. The copied configurations are the state that links the session to its DAOs: clear()
 * empties the identity scope held in each of them, and the getters hand out the DAOs built over
 * them. Each DAO exists once per session, so callers that share a session share its cached
 * entities.
 */
package com.sydato.persistence.guide;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Extends the library base session, which keeps the database handle and the entity-class-to-DAO
 * map that its generic insert, update, delete and load methods look up by the entity's runtime
 * class.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One configuration per entity type, each a copy owned by this session. It carries the
     * identity scope that its DAO reads and writes, so a DAO and its configuration stay paired for
     * the life of the session.
     */
    private final DaoConfig guideDaoConfig;
    private final DaoConfig guideSponsorDaoConfig;
    private final DaoConfig guidePoiDaoConfig;
    private final DaoConfig guideEventDaoConfig;
    private final DaoConfig guideLocationDaoConfig;
    private final DaoConfig guideRegionDaoConfig;
    private final DaoConfig guideMapDaoConfig;
    private final DaoConfig guideMenuItemDaoConfig;
    private final DaoConfig guidePoiLocationDaoConfig;
    private final DaoConfig guideEventLocationDaoConfig;
    private final DaoConfig guidePoiCategoryDaoConfig;
    private final DaoConfig guideVenueDaoConfig;
    private final DaoConfig guideLocationMetadataDaoConfig;
    private final DaoConfig guideTrackDaoConfig;
    private final DaoConfig guideEventTrackDaoConfig;
    private final DaoConfig guideOptionDaoConfig;
    private final DaoConfig guideExternalAppDaoConfig;
    private final DaoConfig guidePoiCategoryLookupDaoConfig;
    private final DaoConfig guideScheduleTrackLookupDaoConfig;
    private final DaoConfig guideTourDaoConfig;
    private final DaoConfig guideTourStopDaoConfig;
    private final DaoConfig guideTourStopPointDaoConfig;
    private final DaoConfig guideTourMediaDaoConfig;
    private final DaoConfig guideTourMediaTrackDaoConfig;
    private final DaoConfig guideTourStopImageDaoConfig;
    private final DaoConfig guideGatedFeatureDaoConfig;

    /**
     * DAOs built once in the constructor over the configuration copies above. The getters return
     * these same instances for the life of the session.
     */
    private final GuideDao guideDao;
    private final GuideSponsorDao guideSponsorDao;
    private final GuidePoiDao guidePoiDao;
    private final GuideEventDao guideEventDao;
    private final GuideLocationDao guideLocationDao;
    private final GuideRegionDao guideRegionDao;
    private final GuideMapDao guideMapDao;
    private final GuideMenuItemDao guideMenuItemDao;
    private final GuidePoiLocationDao guidePoiLocationDao;
    private final GuideEventLocationDao guideEventLocationDao;
    private final GuidePoiCategoryDao guidePoiCategoryDao;
    private final GuideVenueDao guideVenueDao;
    private final GuideLocationMetadataDao guideLocationMetadataDao;
    private final GuideTrackDao guideTrackDao;
    private final GuideEventTrackDao guideEventTrackDao;
    private final GuideOptionDao guideOptionDao;
    private final GuideExternalAppDao guideExternalAppDao;
    private final GuidePoiCategoryLookupDao guidePoiCategoryLookupDao;
    private final GuideScheduleTrackLookupDao guideScheduleTrackLookupDao;
    private final GuideTourDao guideTourDao;
    private final GuideTourStopDao guideTourStopDao;
    private final GuideTourStopPointDao guideTourStopPointDao;
    private final GuideTourMediaDao guideTourMediaDao;
    private final GuideTourMediaTrackDao guideTourMediaTrackDao;
    private final GuideTourStopImageDao guideTourStopImageDao;
    private final GuideGatedFeatureDao guideGatedFeatureDao;

    /**
     * The map must hold an entry for each of the twenty-six DAO classes; a missing key makes get
     * return null and the clone call throw NullPointerException. The identity scope type applies
     * uniformly to every entity type in this session.
     */
    public DaoSession(Database db, IdentityScopeType identityScope, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base constructor stores the database that the DAOs and the session's transaction
        // helpers run against. Java requires it first, and it leaves the base session ready before
        // any DAO is handed a reference to it.
        super(db);

        // Cloning gives this session its own configuration, so the identity scope created on the
        // next line lives only here, and two sessions built from the same map cache entities
        // separately. With IdentityScopeType.None no scope is created and entities are not cached;
        // with Session one cache is made per entity type, keyed by its primary key.
        guideDaoConfig = daoConfigMap.get(GuideDao.class).clone();
        guideDaoConfig.initIdentityScope(identityScope);

        // The same clone-then-init pair repeats for each entity type below. Adding an entity type
        // means adding a field, this pair, a DAO construction, a registration, a clear call and a
        // getter; without the registration, the base session's generic calls for that type fail to
        // find a DAO.
        guideSponsorDaoConfig = daoConfigMap.get(GuideSponsorDao.class).clone();
        guideSponsorDaoConfig.initIdentityScope(identityScope);

        guidePoiDaoConfig = daoConfigMap.get(GuidePoiDao.class).clone();
        guidePoiDaoConfig.initIdentityScope(identityScope);

        guideEventDaoConfig = daoConfigMap.get(GuideEventDao.class).clone();
        guideEventDaoConfig.initIdentityScope(identityScope);

        guideLocationDaoConfig = daoConfigMap.get(GuideLocationDao.class).clone();
        guideLocationDaoConfig.initIdentityScope(identityScope);

        guideRegionDaoConfig = daoConfigMap.get(GuideRegionDao.class).clone();
        guideRegionDaoConfig.initIdentityScope(identityScope);

        guideMapDaoConfig = daoConfigMap.get(GuideMapDao.class).clone();
        guideMapDaoConfig.initIdentityScope(identityScope);

        guideMenuItemDaoConfig = daoConfigMap.get(GuideMenuItemDao.class).clone();
        guideMenuItemDaoConfig.initIdentityScope(identityScope);

        guidePoiLocationDaoConfig = daoConfigMap.get(GuidePoiLocationDao.class).clone();
        guidePoiLocationDaoConfig.initIdentityScope(identityScope);

        guideEventLocationDaoConfig = daoConfigMap.get(GuideEventLocationDao.class).clone();
        guideEventLocationDaoConfig.initIdentityScope(identityScope);

        guidePoiCategoryDaoConfig = daoConfigMap.get(GuidePoiCategoryDao.class).clone();
        guidePoiCategoryDaoConfig.initIdentityScope(identityScope);

        guideVenueDaoConfig = daoConfigMap.get(GuideVenueDao.class).clone();
        guideVenueDaoConfig.initIdentityScope(identityScope);

        guideLocationMetadataDaoConfig = daoConfigMap.get(GuideLocationMetadataDao.class).clone();
        guideLocationMetadataDaoConfig.initIdentityScope(identityScope);

        guideTrackDaoConfig = daoConfigMap.get(GuideTrackDao.class).clone();
        guideTrackDaoConfig.initIdentityScope(identityScope);

        guideEventTrackDaoConfig = daoConfigMap.get(GuideEventTrackDao.class).clone();
        guideEventTrackDaoConfig.initIdentityScope(identityScope);

        guideOptionDaoConfig = daoConfigMap.get(GuideOptionDao.class).clone();
        guideOptionDaoConfig.initIdentityScope(identityScope);

        guideExternalAppDaoConfig = daoConfigMap.get(GuideExternalAppDao.class).clone();
        guideExternalAppDaoConfig.initIdentityScope(identityScope);

        guidePoiCategoryLookupDaoConfig = daoConfigMap.get(GuidePoiCategoryLookupDao.class).clone();
        guidePoiCategoryLookupDaoConfig.initIdentityScope(identityScope);

        guideScheduleTrackLookupDaoConfig = daoConfigMap.get(GuideScheduleTrackLookupDao.class).clone();
        guideScheduleTrackLookupDaoConfig.initIdentityScope(identityScope);

        guideTourDaoConfig = daoConfigMap.get(GuideTourDao.class).clone();
        guideTourDaoConfig.initIdentityScope(identityScope);

        guideTourStopDaoConfig = daoConfigMap.get(GuideTourStopDao.class).clone();
        guideTourStopDaoConfig.initIdentityScope(identityScope);

        guideTourStopPointDaoConfig = daoConfigMap.get(GuideTourStopPointDao.class).clone();
        guideTourStopPointDaoConfig.initIdentityScope(identityScope);

        guideTourMediaDaoConfig = daoConfigMap.get(GuideTourMediaDao.class).clone();
        guideTourMediaDaoConfig.initIdentityScope(identityScope);

        guideTourMediaTrackDaoConfig = daoConfigMap.get(GuideTourMediaTrackDao.class).clone();
        guideTourMediaTrackDaoConfig.initIdentityScope(identityScope);

        guideTourStopImageDaoConfig = daoConfigMap.get(GuideTourStopImageDao.class).clone();
        guideTourStopImageDaoConfig.initIdentityScope(identityScope);

        // Last of the pairs; all twenty-six configurations hold their identity scope before the
        // first DAO below is created.
        guideGatedFeatureDaoConfig = daoConfigMap.get(GuideGatedFeatureDao.class).clone();
        guideGatedFeatureDaoConfig.initIdentityScope(identityScope);

        // DAOs are constructed only after every configuration has its identity scope, because each
        // DAO takes its scope from the configuration when it is built. Passing this session lets
        // entity and relation code reach sibling DAOs through it.
        guideDao = new GuideDao(guideDaoConfig, this);
        guideSponsorDao = new GuideSponsorDao(guideSponsorDaoConfig, this);
        guidePoiDao = new GuidePoiDao(guidePoiDaoConfig, this);
        guideEventDao = new GuideEventDao(guideEventDaoConfig, this);
        guideLocationDao = new GuideLocationDao(guideLocationDaoConfig, this);
        guideRegionDao = new GuideRegionDao(guideRegionDaoConfig, this);
        guideMapDao = new GuideMapDao(guideMapDaoConfig, this);
        guideMenuItemDao = new GuideMenuItemDao(guideMenuItemDaoConfig, this);
        guidePoiLocationDao = new GuidePoiLocationDao(guidePoiLocationDaoConfig, this);
        guideEventLocationDao = new GuideEventLocationDao(guideEventLocationDaoConfig, this);
        guidePoiCategoryDao = new GuidePoiCategoryDao(guidePoiCategoryDaoConfig, this);
        guideVenueDao = new GuideVenueDao(guideVenueDaoConfig, this);
        guideLocationMetadataDao = new GuideLocationMetadataDao(guideLocationMetadataDaoConfig, this);
        guideTrackDao = new GuideTrackDao(guideTrackDaoConfig, this);
        guideEventTrackDao = new GuideEventTrackDao(guideEventTrackDaoConfig, this);
        guideOptionDao = new GuideOptionDao(guideOptionDaoConfig, this);
        guideExternalAppDao = new GuideExternalAppDao(guideExternalAppDaoConfig, this);
        guidePoiCategoryLookupDao = new GuidePoiCategoryLookupDao(guidePoiCategoryLookupDaoConfig, this);
        guideScheduleTrackLookupDao = new GuideScheduleTrackLookupDao(guideScheduleTrackLookupDaoConfig, this);
        guideTourDao = new GuideTourDao(guideTourDaoConfig, this);
        guideTourStopDao = new GuideTourStopDao(guideTourStopDaoConfig, this);
        guideTourStopPointDao = new GuideTourStopPointDao(guideTourStopPointDaoConfig, this);
        guideTourMediaDao = new GuideTourMediaDao(guideTourMediaDaoConfig, this);
        guideTourMediaTrackDao = new GuideTourMediaTrackDao(guideTourMediaTrackDaoConfig, this);
        guideTourStopImageDao = new GuideTourStopImageDao(guideTourStopImageDaoConfig, this);
        guideGatedFeatureDao = new GuideGatedFeatureDao(guideGatedFeatureDaoConfig, this);

        // Registration maps each entity class to its DAO in the base session, which is how generic
        // methods such as insert(entity) find the right DAO. The key is the entity class, so a
        // second registration for the same class would replace the first.
        registerDao(Guide.class, guideDao);
        registerDao(GuideSponsor.class, guideSponsorDao);
        registerDao(GuidePoi.class, guidePoiDao);
        registerDao(GuideEvent.class, guideEventDao);
        registerDao(GuideLocation.class, guideLocationDao);
        registerDao(GuideRegion.class, guideRegionDao);
        registerDao(GuideMap.class, guideMapDao);
        registerDao(GuideMenuItem.class, guideMenuItemDao);
        registerDao(GuidePoiLocation.class, guidePoiLocationDao);
        registerDao(GuideEventLocation.class, guideEventLocationDao);
        registerDao(GuidePoiCategory.class, guidePoiCategoryDao);
        registerDao(GuideVenue.class, guideVenueDao);
        registerDao(GuideLocationMetadata.class, guideLocationMetadataDao);
        registerDao(GuideTrack.class, guideTrackDao);
        registerDao(GuideEventTrack.class, guideEventTrackDao);
        registerDao(GuideOption.class, guideOptionDao);
        registerDao(GuideExternalApp.class, guideExternalAppDao);
        registerDao(GuidePoiCategoryLookup.class, guidePoiCategoryLookupDao);
        registerDao(GuideScheduleTrackLookup.class, guideScheduleTrackLookupDao);
        registerDao(GuideTour.class, guideTourDao);
        registerDao(GuideTourStop.class, guideTourStopDao);
        registerDao(GuideTourStopPoint.class, guideTourStopPointDao);
        registerDao(GuideTourMedia.class, guideTourMediaDao);
        registerDao(GuideTourMediaTrack.class, guideTourMediaTrackDao);
        registerDao(GuideTourStopImage.class, guideTourStopImageDao);
        registerDao(GuideGatedFeature.class, guideGatedFeatureDao);
    }
    
    /**
     * Empties the entity cache of every entity type, so later loads read fresh rows from the
     * database; a later load of the same key returns a new instance rather than the one handed out
     * before. When the session uses IdentityScopeType.None the configurations hold no scope and
     * each call here does nothing.
     */
    public void clear() {
        guideDaoConfig.clearIdentityScope();
        guideSponsorDaoConfig.clearIdentityScope();
        guidePoiDaoConfig.clearIdentityScope();
        guideEventDaoConfig.clearIdentityScope();
        guideLocationDaoConfig.clearIdentityScope();
        guideRegionDaoConfig.clearIdentityScope();
        guideMapDaoConfig.clearIdentityScope();
        guideMenuItemDaoConfig.clearIdentityScope();
        guidePoiLocationDaoConfig.clearIdentityScope();
        guideEventLocationDaoConfig.clearIdentityScope();
        guidePoiCategoryDaoConfig.clearIdentityScope();
        guideVenueDaoConfig.clearIdentityScope();
        guideLocationMetadataDaoConfig.clearIdentityScope();
        guideTrackDaoConfig.clearIdentityScope();
        guideEventTrackDaoConfig.clearIdentityScope();
        guideOptionDaoConfig.clearIdentityScope();
        guideExternalAppDaoConfig.clearIdentityScope();
        guidePoiCategoryLookupDaoConfig.clearIdentityScope();
        guideScheduleTrackLookupDaoConfig.clearIdentityScope();
        guideTourDaoConfig.clearIdentityScope();
        guideTourStopDaoConfig.clearIdentityScope();
        guideTourStopPointDaoConfig.clearIdentityScope();
        guideTourMediaDaoConfig.clearIdentityScope();
        guideTourMediaTrackDaoConfig.clearIdentityScope();
        guideTourStopImageDaoConfig.clearIdentityScope();
        guideGatedFeatureDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO made in the constructor, never a new one, so all callers of one
     * session share its identity scope.
     */
    public GuideDao getGuideDao() {
        return guideDao;
    }

    public GuideSponsorDao getGuideSponsorDao() {
        return guideSponsorDao;
    }

    public GuidePoiDao getGuidePoiDao() {
        return guidePoiDao;
    }

    public GuideEventDao getGuideEventDao() {
        return guideEventDao;
    }

    public GuideLocationDao getGuideLocationDao() {
        return guideLocationDao;
    }

    public GuideRegionDao getGuideRegionDao() {
        return guideRegionDao;
    }

    public GuideMapDao getGuideMapDao() {
        return guideMapDao;
    }

    public GuideMenuItemDao getGuideMenuItemDao() {
        return guideMenuItemDao;
    }

    public GuidePoiLocationDao getGuidePoiLocationDao() {
        return guidePoiLocationDao;
    }

    public GuideEventLocationDao getGuideEventLocationDao() {
        return guideEventLocationDao;
    }

    public GuidePoiCategoryDao getGuidePoiCategoryDao() {
        return guidePoiCategoryDao;
    }

    public GuideVenueDao getGuideVenueDao() {
        return guideVenueDao;
    }

    public GuideLocationMetadataDao getGuideLocationMetadataDao() {
        return guideLocationMetadataDao;
    }

    public GuideTrackDao getGuideTrackDao() {
        return guideTrackDao;
    }

    public GuideEventTrackDao getGuideEventTrackDao() {
        return guideEventTrackDao;
    }

    public GuideOptionDao getGuideOptionDao() {
        return guideOptionDao;
    }

    public GuideExternalAppDao getGuideExternalAppDao() {
        return guideExternalAppDao;
    }

    public GuidePoiCategoryLookupDao getGuidePoiCategoryLookupDao() {
        return guidePoiCategoryLookupDao;
    }

    public GuideScheduleTrackLookupDao getGuideScheduleTrackLookupDao() {
        return guideScheduleTrackLookupDao;
    }

    public GuideTourDao getGuideTourDao() {
        return guideTourDao;
    }

    public GuideTourStopDao getGuideTourStopDao() {
        return guideTourStopDao;
    }

    public GuideTourStopPointDao getGuideTourStopPointDao() {
        return guideTourStopPointDao;
    }

    public GuideTourMediaDao getGuideTourMediaDao() {
        return guideTourMediaDao;
    }

    public GuideTourMediaTrackDao getGuideTourMediaTrackDao() {
        return guideTourMediaTrackDao;
    }

    public GuideTourStopImageDao getGuideTourStopImageDao() {
        return guideTourStopImageDao;
    }

    /**
     * The last getter, for the type registered last. Fields, configuration setup, construction,
     * registration, clearing and getters all follow the same order, which makes a skipped step
     * easy to spot when an entity type is added.
     */
    public GuideGatedFeatureDao getGuideGatedFeatureDao() {
        return guideGatedFeatureDao;
    }

}
