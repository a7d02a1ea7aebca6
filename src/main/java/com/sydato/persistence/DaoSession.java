/*
 * Builds one greenDAO session over a database: for each of the 24 entity types it takes the
 * DaoConfig from the supplied map, clones it, gives the clone an identity scope of the requested
 * type, builds the matching DAO on that clone with this session, and registers the DAO under its
 * entity class. The constructor must run these steps in that order, since each DAO needs its
 * finished config and registration needs the DAO. After that the DAOs stay fixed for the session's
 * lifetime and are handed out by getters. clear() empties the identity scopes held in the cloned
 * configs, so later loads build entities from database rows again.
 */
package com.sydato.persistence;

import java.util.Map;

/**
 * Holds the DAO configurations and DAO instances for all entities.
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends org.greenrobot.greendao.AbstractDaoSession {

    /**
     * Per-session clones of each entity's DaoConfig; they carry the table metadata and the
     * identity scope used by the matching DAO, and clear() resets the scopes through these fields.
     */
    private final org.greenrobot.greendao.internal.DaoConfig messageDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig taskDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig mysTaskDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig alertDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig mysAlertDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig guideMenuStateDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig todoListDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig todoListDetailsDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig todoItemDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig todoItemContentDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig todoItemRankDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig myScheduleItemDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig noteDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig eventConnectionDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig adHocScheduleItemDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig guestDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig billingPingDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig spaceDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig guideToSpaceRelationDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig guidePermissionDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig surveyAnswerDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig meetingInvitationDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig meetingOrganizerDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig spaceHomeSettingsDaoConfig;

    /**
     * One DAO per entity type, each built once in the constructor from its cloned config with this
     * session passed in.
     */
    private final MessageDao messageDao;
    private final TaskDao taskDao;
    private final MysTaskDao mysTaskDao;
    private final AlertDao alertDao;
    private final MysAlertDao mysAlertDao;
    private final GuideMenuStateDao guideMenuStateDao;
    private final TodoListDao todoListDao;
    private final TodoListDetailsDao todoListDetailsDao;
    private final TodoItemDao todoItemDao;
    private final TodoItemContentDao todoItemContentDao;
    private final TodoItemRankDao todoItemRankDao;
    private final MyScheduleItemDao myScheduleItemDao;
    private final NoteDao noteDao;
    private final EventConnectionDao eventConnectionDao;
    private final AdHocScheduleItemDao adHocScheduleItemDao;
    private final GuestDao guestDao;
    private final BillingPingDao billingPingDao;
    private final SpaceDao spaceDao;
    private final GuideToSpaceRelationDao guideToSpaceRelationDao;
    private final GuidePermissionDao guidePermissionDao;
    private final SurveyAnswerDao surveyAnswerDao;
    private final MeetingInvitationDao meetingInvitationDao;
    private final MeetingOrganizerDao meetingOrganizerDao;
    private final SpaceHomeSettingsDao spaceHomeSettingsDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below. A missing key makes get
     * return null and the following clone call throw NullPointerException, so no session is built.
     * The type decides whether each DAO caches loaded entities by key, as with a session scope, or
     * keeps no cache.
     */
    public DaoSession(org.greenrobot.greendao.database.Database db, org.greenrobot.greendao.identityscope.IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, org.greenrobot.greendao.internal.DaoConfig>
            daoConfigMap) {
        // The base class keeps the database and the entity-to-DAO registry that the registerDao
        // calls at the end of this constructor fill.
        super(db);

        // Cloning leaves the map's entry untouched, so the identity scope set up on the next line
        // belongs to this session and not to the shared map entry that other sessions may also be
        // built from.
        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        // This must run before the DAO is built on this config, because the DAO takes its identity
        // scope from the config it is given.
        messageDaoConfig.initIdentityScope(type);

        // The same clone-then-scope pair repeats for every entity. Adding an entity means adding a
        // config field, a pair here, a DAO construction, a registerDao call, a clearIdentityScope
        // line and a getter.
        taskDaoConfig = daoConfigMap.get(TaskDao.class).clone();
        taskDaoConfig.initIdentityScope(type);

        mysTaskDaoConfig = daoConfigMap.get(MysTaskDao.class).clone();
        mysTaskDaoConfig.initIdentityScope(type);

        alertDaoConfig = daoConfigMap.get(AlertDao.class).clone();
        alertDaoConfig.initIdentityScope(type);

        mysAlertDaoConfig = daoConfigMap.get(MysAlertDao.class).clone();
        mysAlertDaoConfig.initIdentityScope(type);

        guideMenuStateDaoConfig = daoConfigMap.get(GuideMenuStateDao.class).clone();
        guideMenuStateDaoConfig.initIdentityScope(type);

        todoListDaoConfig = daoConfigMap.get(TodoListDao.class).clone();
        todoListDaoConfig.initIdentityScope(type);

        todoListDetailsDaoConfig = daoConfigMap.get(TodoListDetailsDao.class).clone();
        todoListDetailsDaoConfig.initIdentityScope(type);

        todoItemDaoConfig = daoConfigMap.get(TodoItemDao.class).clone();
        todoItemDaoConfig.initIdentityScope(type);

        todoItemContentDaoConfig = daoConfigMap.get(TodoItemContentDao.class).clone();
        todoItemContentDaoConfig.initIdentityScope(type);

        todoItemRankDaoConfig = daoConfigMap.get(TodoItemRankDao.class).clone();
        todoItemRankDaoConfig.initIdentityScope(type);

        myScheduleItemDaoConfig = daoConfigMap.get(MyScheduleItemDao.class).clone();
        myScheduleItemDaoConfig.initIdentityScope(type);

        noteDaoConfig = daoConfigMap.get(NoteDao.class).clone();
        noteDaoConfig.initIdentityScope(type);

        eventConnectionDaoConfig = daoConfigMap.get(EventConnectionDao.class).clone();
        eventConnectionDaoConfig.initIdentityScope(type);

        adHocScheduleItemDaoConfig = daoConfigMap.get(AdHocScheduleItemDao.class).clone();
        adHocScheduleItemDaoConfig.initIdentityScope(type);

        guestDaoConfig = daoConfigMap.get(GuestDao.class).clone();
        guestDaoConfig.initIdentityScope(type);

        billingPingDaoConfig = daoConfigMap.get(BillingPingDao.class).clone();
        billingPingDaoConfig.initIdentityScope(type);

        spaceDaoConfig = daoConfigMap.get(SpaceDao.class).clone();
        spaceDaoConfig.initIdentityScope(type);

        guideToSpaceRelationDaoConfig = daoConfigMap.get(GuideToSpaceRelationDao.class).clone();
        guideToSpaceRelationDaoConfig.initIdentityScope(type);

        guidePermissionDaoConfig = daoConfigMap.get(GuidePermissionDao.class).clone();
        guidePermissionDaoConfig.initIdentityScope(type);

        surveyAnswerDaoConfig = daoConfigMap.get(SurveyAnswerDao.class).clone();
        surveyAnswerDaoConfig.initIdentityScope(type);

        meetingInvitationDaoConfig = daoConfigMap.get(MeetingInvitationDao.class).clone();
        meetingInvitationDaoConfig.initIdentityScope(type);

        meetingOrganizerDaoConfig = daoConfigMap.get(MeetingOrganizerDao.class).clone();
        meetingOrganizerDaoConfig.initIdentityScope(type);

        spaceHomeSettingsDaoConfig = daoConfigMap.get(SpaceHomeSettingsDao.class).clone();
        spaceHomeSettingsDaoConfig.initIdentityScope(type);

        // Each DAO receives its own cloned config plus this session. EventConnectionDao, for
        // example, keeps the session and hands it to every entity it attaches.
        messageDao = new MessageDao(messageDaoConfig, this);
        taskDao = new TaskDao(taskDaoConfig, this);
        mysTaskDao = new MysTaskDao(mysTaskDaoConfig, this);
        alertDao = new AlertDao(alertDaoConfig, this);
        mysAlertDao = new MysAlertDao(mysAlertDaoConfig, this);
        guideMenuStateDao = new GuideMenuStateDao(guideMenuStateDaoConfig, this);
        todoListDao = new TodoListDao(todoListDaoConfig, this);
        todoListDetailsDao = new TodoListDetailsDao(todoListDetailsDaoConfig, this);
        todoItemDao = new TodoItemDao(todoItemDaoConfig, this);
        todoItemContentDao = new TodoItemContentDao(todoItemContentDaoConfig, this);
        todoItemRankDao = new TodoItemRankDao(todoItemRankDaoConfig, this);
        myScheduleItemDao = new MyScheduleItemDao(myScheduleItemDaoConfig, this);
        noteDao = new NoteDao(noteDaoConfig, this);
        eventConnectionDao = new EventConnectionDao(eventConnectionDaoConfig, this);
        adHocScheduleItemDao = new AdHocScheduleItemDao(adHocScheduleItemDaoConfig, this);
        guestDao = new GuestDao(guestDaoConfig, this);
        billingPingDao = new BillingPingDao(billingPingDaoConfig, this);
        spaceDao = new SpaceDao(spaceDaoConfig, this);
        guideToSpaceRelationDao = new GuideToSpaceRelationDao(guideToSpaceRelationDaoConfig, this);
        guidePermissionDao = new GuidePermissionDao(guidePermissionDaoConfig, this);
        surveyAnswerDao = new SurveyAnswerDao(surveyAnswerDaoConfig, this);
        meetingInvitationDao = new MeetingInvitationDao(meetingInvitationDaoConfig, this);
        meetingOrganizerDao = new MeetingOrganizerDao(meetingOrganizerDaoConfig, this);
        spaceHomeSettingsDao = new SpaceHomeSettingsDao(spaceHomeSettingsDaoConfig, this);

        // registerDao maps an entity class to its DAO in the base class, so generic session calls
        // such as insert(entity) or load(Class, key) can find the right DAO. An entity class left
        // out here is not found by those calls.
        registerDao(Message.class, messageDao);
        registerDao(Task.class, taskDao);
        registerDao(MysTask.class, mysTaskDao);
        registerDao(Alert.class, alertDao);
        registerDao(MysAlert.class, mysAlertDao);
        registerDao(GuideMenuState.class, guideMenuStateDao);
        registerDao(TodoList.class, todoListDao);
        registerDao(TodoListDetails.class, todoListDetailsDao);
        registerDao(TodoItem.class, todoItemDao);
        registerDao(TodoItemContent.class, todoItemContentDao);
        registerDao(TodoItemRank.class, todoItemRankDao);
        registerDao(MyScheduleItem.class, myScheduleItemDao);
        registerDao(Note.class, noteDao);
        registerDao(EventConnection.class, eventConnectionDao);
        registerDao(AdHocScheduleItem.class, adHocScheduleItemDao);
        registerDao(Guest.class, guestDao);
        registerDao(BillingPing.class, billingPingDao);
        registerDao(Space.class, spaceDao);
        registerDao(GuideToSpaceRelation.class, guideToSpaceRelationDao);
        registerDao(GuidePermission.class, guidePermissionDao);
        registerDao(SurveyAnswer.class, surveyAnswerDao);
        registerDao(MeetingInvitation.class, meetingInvitationDao);
        registerDao(MeetingOrganizer.class, meetingOrganizerDao);
        // Registration is the last step, so the registry only ever points at DAOs that have
        // already been built.
        registerDao(SpaceHomeSettings.class, spaceHomeSettingsDao);
    }

    /**
     * Empties the identity scope of each of the 24 configs and drops the cached entity instances,
     * so later queries build fresh objects from database rows. The database itself is not touched.
     */
    public void clear() {
        messageDaoConfig.clearIdentityScope();
        taskDaoConfig.clearIdentityScope();
        mysTaskDaoConfig.clearIdentityScope();
        alertDaoConfig.clearIdentityScope();
        mysAlertDaoConfig.clearIdentityScope();
        guideMenuStateDaoConfig.clearIdentityScope();
        todoListDaoConfig.clearIdentityScope();
        todoListDetailsDaoConfig.clearIdentityScope();
        todoItemDaoConfig.clearIdentityScope();
        todoItemContentDaoConfig.clearIdentityScope();
        todoItemRankDaoConfig.clearIdentityScope();
        myScheduleItemDaoConfig.clearIdentityScope();
        noteDaoConfig.clearIdentityScope();
        eventConnectionDaoConfig.clearIdentityScope();
        adHocScheduleItemDaoConfig.clearIdentityScope();
        guestDaoConfig.clearIdentityScope();
        billingPingDaoConfig.clearIdentityScope();
        spaceDaoConfig.clearIdentityScope();
        guideToSpaceRelationDaoConfig.clearIdentityScope();
        guidePermissionDaoConfig.clearIdentityScope();
        surveyAnswerDaoConfig.clearIdentityScope();
        meetingInvitationDaoConfig.clearIdentityScope();
        meetingOrganizerDaoConfig.clearIdentityScope();
        // A new entity type needs its own line here, or its cached entities survive clear().
        spaceHomeSettingsDaoConfig.clearIdentityScope();
    }

    /**
     * The getters return the DAO built in the constructor. The fields are final, so every call on
     * one session returns the same instance.
     */
    public AdHocScheduleItemDao getAdHocScheduleItemDao() {
        return adHocScheduleItemDao;
    }

    public AlertDao getAlertDao() {
        return alertDao;
    }

    public BillingPingDao getBillingPingDao() {
        return billingPingDao;
    }

    public EventConnectionDao getEventConnectionDao() {
        return eventConnectionDao;
    }

    public GuestDao getGuestDao() {
        return guestDao;
    }

    public GuideMenuStateDao getGuideMenuStateDao() {
        return guideMenuStateDao;
    }

    public GuidePermissionDao getGuidePermissionDao() {
        return guidePermissionDao;
    }

    public GuideToSpaceRelationDao getGuideToSpaceRelationDao() {
        return guideToSpaceRelationDao;
    }

    public MeetingInvitationDao getMeetingInvitationDao() {
        return meetingInvitationDao;
    }

    public MeetingOrganizerDao getMeetingOrganizerDao() {
        return meetingOrganizerDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public MyScheduleItemDao getMyScheduleItemDao() {
        return myScheduleItemDao;
    }

    public MysAlertDao getMysAlertDao() {
        return mysAlertDao;
    }

    public MysTaskDao getMysTaskDao() {
        return mysTaskDao;
    }

    public NoteDao getNoteDao() {
        return noteDao;
    }

    public SpaceDao getSpaceDao() {
        return spaceDao;
    }

    public SpaceHomeSettingsDao getSpaceHomeSettingsDao() {
        return spaceHomeSettingsDao;
    }

    public SurveyAnswerDao getSurveyAnswerDao() {
        return surveyAnswerDao;
    }

    public TaskDao getTaskDao() {
        return taskDao;
    }

    public TodoItemContentDao getTodoItemContentDao() {
        return todoItemContentDao;
    }

    public TodoItemDao getTodoItemDao() {
        return todoItemDao;
    }

    public TodoItemRankDao getTodoItemRankDao() {
        return todoItemRankDao;
    }

    public TodoListDao getTodoListDao() {
        return todoListDao;
    }

    /**
     * Last of the getters; a new entity type also needs its own getter here.
     */
    public TodoListDetailsDao getTodoListDetailsDao() {
        return todoListDetailsDao;
    }

}
