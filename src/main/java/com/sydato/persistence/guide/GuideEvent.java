/*
 * Holds one schedule session as a database row plus derived times: the persisted fields are plain
 * text and boxed values filled by the constructors or setters, while six transient DateTime fields
 * exist only after initDates parses the stored start, end and registration strings in the guide's
 * zone and converts them to the device's zone. The interval, local-time and zoned getters read
 * only those derived fields, so initDates must run after loading and again after any time string
 * changes. delete, update and refresh forward to the DAO set by __setDaoSession and throw
 * DaoException when no session is attached.
 */
package com.sydato.persistence.guide;

import org.greenrobot.greendao.DaoException;
import com.sydato.persistence.guide.details.Details;
import com.sydato.persistence.guide.details.session.LimitedEvent;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Interval;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * A session of the guide's schedule. Its times are stored as text in the guide's time zone;
 * initDates turns them into times for the guide and for the device.
 */
public class GuideEvent implements Details, LimitedEvent {

    private Long id;
    private Integer guideId;
    private String importId;
    private String name;
    private String description;
    private String imageString;
    private Boolean allowRating;
    private Boolean allowAdd;
    private Boolean deleted;
    private String lastUpdatedString;
    private String locationString;
    private String linkString;
    private Boolean sessionDiscussionPostingDisabled;
    /**
     * Wall-clock start text in the guide's zone, normally without an offset; initDates accepts
     * either "yyyy-MM-dd HH:mm:ss" or the ISO form with a T.
     */
    private String guideZonedStartTimeString;
    private String guideZonedEndTimeString;
    private String tracks;
    private Integer rank;
    private Boolean allDay;
    private Integer maxCapacity;
    private Integer registeredAttendees;
    private Boolean waitlist;
    private Boolean registrationRequired;
    /**
     * Registration window text, read by initDates in the guide's zone like the session times,
     * though only the device-zone results are kept.
     */
    private String localRegistrationStartTimeString;
    private String quickInfo;
    private String localRegistrationEndTimeString;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GuideEventDao myDao;

    /**
     * Derived by initDates and never persisted; null until it runs, or when the matching text is
     * null or blank.
     */
    private transient DateTime guideZonedStartTime;
    private transient DateTime guideZonedEndTime;
    private transient DateTime userZonedStartTime;
    private transient DateTime userZonedEndTime;
    private transient DateTime userZonedRegistrationStartTime;
    private transient DateTime userZonedRegistrationEndTime;


    public GuideEvent() {
    }

    public GuideEvent(Long id) {
        this.id = id;
    }

    /**
     * The user's own schedule item as a session (the calendar export of My Schedule): its id,
     * title, description, all-day flag and times, written in the guide's zone.
     */
    public GuideEvent(com.sydato.persistence.AdHocScheduleItem item, DateTimeZone guideTimeZone) {
        this.id = item.getId();
        this.guideId = item.getGuideId();
        this.name = item.getTitle();
        this.description = item.getDescription();
        this.allDay = item.getAllDay();
        // Prints yyyy-MM-dd'T'HH:mm:ss with no offset or millis in the guide's zone, the form
        // initDates reads back in that same zone; an instant at 15:00 UTC with the guide at +02:00
        // is stored as 17:00:00. Registration strings are not set here, so initDates leaves the
        // registration times null.
        DateTimeFormatter format = ISODateTimeFormat.dateHourMinuteSecond().withZone(guideTimeZone);
        this.guideZonedStartTimeString = item.getStartTime() != null ? format.print(item.getStartTime().getTime()) : null;
        this.guideZonedEndTimeString = item.getEndTime() != null ? format.print(item.getEndTime().getTime()) : null;
    }

    /**
     * Fills every persisted field and nothing else; the derived times stay null until initDates is
     * called.
     */
    public GuideEvent(Long id, Integer guideId, String importId, String name, String description, String imageString, Boolean allowRating, Boolean allowAdd, Boolean deleted, String lastUpdatedString, String locationString, String linkString, Boolean sessionDiscussionPostingDisabled, String guideZonedStartTimeString, String guideZonedEndTimeString, String tracks, Integer rank, Boolean allDay, Integer maxCapacity, Integer registeredAttendees, Boolean waitlist, Boolean registrationRequired, String localRegistrationStartTimeString, String quickInfo, String localRegistrationEndTimeString) {
        this.id = id;
        this.guideId = guideId;
        this.importId = importId;
        this.name = name;
        this.description = description;
        this.imageString = imageString;
        this.allowRating = allowRating;
        this.allowAdd = allowAdd;
        this.deleted = deleted;
        this.lastUpdatedString = lastUpdatedString;
        this.locationString = locationString;
        this.linkString = linkString;
        this.sessionDiscussionPostingDisabled = sessionDiscussionPostingDisabled;
        this.guideZonedStartTimeString = guideZonedStartTimeString;
        this.guideZonedEndTimeString = guideZonedEndTimeString;
        this.tracks = tracks;
        this.rank = rank;
        this.allDay = allDay;
        this.maxCapacity = maxCapacity;
        this.registeredAttendees = registeredAttendees;
        this.waitlist = waitlist;
        this.registrationRequired = registrationRequired;
        this.localRegistrationStartTimeString = localRegistrationStartTimeString;
        this.quickInfo = quickInfo;
        this.localRegistrationEndTimeString = localRegistrationEndTimeString;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session leaves myDao null, which makes delete, update and refresh throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getGuideEventDao() : null;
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

    public String getImportId() {
        return importId;
    }

    public void setImportId(String importId) {
        this.importId = importId;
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

    public String getImageString() {
        return imageString;
    }

    public void setImageString(String imageString) {
        this.imageString = imageString;
    }

    public Boolean getAllowRating() {
        return allowRating;
    }

    public void setAllowRating(Boolean allowRating) {
        this.allowRating = allowRating;
    }

    public Boolean getAllowAdd() {
        return allowAdd;
    }

    public void setAllowAdd(Boolean allowAdd) {
        this.allowAdd = allowAdd;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public String getLastUpdatedString() {
        return lastUpdatedString;
    }

    public void setLastUpdatedString(String lastUpdatedString) {
        this.lastUpdatedString = lastUpdatedString;
    }

    public String getLocationString() {
        return locationString;
    }

    public void setLocationString(String locationString) {
        this.locationString = locationString;
    }

    public String getLinkString() {
        return linkString;
    }

    public void setLinkString(String linkString) {
        this.linkString = linkString;
    }

    public Boolean getSessionDiscussionPostingDisabled() {
        return sessionDiscussionPostingDisabled;
    }

    public void setSessionDiscussionPostingDisabled(Boolean sessionDiscussionPostingDisabled) {
        this.sessionDiscussionPostingDisabled = sessionDiscussionPostingDisabled;
    }

    public String getGuideZonedStartTimeString() {
        return guideZonedStartTimeString;
    }

    /**
     * Changing the text does not touch the parsed times; the time getters keep their old values
     * until initDates runs again.
     */
    public void setGuideZonedStartTimeString(String guideZonedStartTimeString) {
        this.guideZonedStartTimeString = guideZonedStartTimeString;
    }

    public String getGuideZonedEndTimeString() {
        return guideZonedEndTimeString;
    }

    public void setGuideZonedEndTimeString(String guideZonedEndTimeString) {
        this.guideZonedEndTimeString = guideZonedEndTimeString;
    }

    public String getTracks() {
        return tracks;
    }

    public void setTracks(String tracks) {
        this.tracks = tracks;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Boolean getAllDay() {
        return allDay;
    }

    public void setAllDay(Boolean allDay) {
        this.allDay = allDay;
    }

    public Integer getMaxCapacity() {
        return maxCapacity;
    }

    public void setMaxCapacity(Integer maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    public Integer getRegisteredAttendees() {
        return registeredAttendees;
    }

    public void setRegisteredAttendees(Integer registeredAttendees) {
        this.registeredAttendees = registeredAttendees;
    }

    public Boolean getWaitlist() {
        return waitlist;
    }

    public void setWaitlist(Boolean waitlist) {
        this.waitlist = waitlist;
    }

    public Boolean getRegistrationRequired() {
        return registrationRequired;
    }

    public void setRegistrationRequired(Boolean registrationRequired) {
        this.registrationRequired = registrationRequired;
    }

    public String getLocalRegistrationStartTimeString() {
        return localRegistrationStartTimeString;
    }

    public void setLocalRegistrationStartTimeString(String localRegistrationStartTimeString) {
        this.localRegistrationStartTimeString = localRegistrationStartTimeString;
    }

    public String getQuickInfo() {
        return quickInfo;
    }

    public void setQuickInfo(String quickInfo) {
        this.quickInfo = quickInfo;
    }

    public String getLocalRegistrationEndTimeString() {
        return localRegistrationEndTimeString;
    }

    public void setLocalRegistrationEndTimeString(String localRegistrationEndTimeString) {
        this.localRegistrationEndTimeString = localRegistrationEndTimeString;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Checks the DAO first so a detached entity fails with DaoException instead of a
        // NullPointerException.
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    // KEEP METHODS - put your custom methods here
    /**
     * Reads the stored times ("yyyy-MM-dd HH:mm:ss") in the guide's time zone (a time with its own offset keeps it) and
     * keeps them both in that zone and in the device's zone. Must run before any getter below.
     */
    public void initDates(DateTimeZone guideTimeZone) {
        // dateTimeParser accepts a date with an optional time and offset; withZone makes text
        // without an offset count as guide-zone wall time, while text with an offset keeps its own
        // instant and is then shown in the guide's zone.
        DateTimeFormatter parser = ISODateTimeFormat.dateTimeParser().withZone(guideTimeZone);
        // The device zone is read once per call, so if it changes later the user-zoned times stay
        // in the old zone until initDates runs again.
        DateTimeZone userTimeZone = DateTimeZone.getDefault();

        // Fields are assigned in this order, so if a later string fails to parse, the earlier
        // fields are already updated and the rest keep their previous values.
        guideZonedStartTime = parse(parser, guideZonedStartTimeString, guideTimeZone);
        guideZonedEndTime = parse(parser, guideZonedEndTimeString, guideTimeZone);
        // withZone keeps the instant and changes only the field values: 10:00 in a guide zone at
        // +01:00 becomes 04:00 on a device at -05:00.
        userZonedStartTime = guideZonedStartTime == null ? null : guideZonedStartTime.withZone(userTimeZone);
        userZonedEndTime = guideZonedEndTime == null ? null : guideZonedEndTime.withZone(userTimeZone);

        // Registration times are kept only in the device zone; no guide-zoned registration fields
        // exist.
        DateTime registrationStart = parse(parser, localRegistrationStartTimeString, guideTimeZone);
        DateTime registrationEnd = parse(parser, localRegistrationEndTimeString, guideTimeZone);
        userZonedRegistrationStartTime = registrationStart == null ? null : registrationStart.withZone(userTimeZone);
        userZonedRegistrationEndTime = registrationEnd == null ? null : registrationEnd.withZone(userTimeZone);
    }

    private static DateTime parse(DateTimeFormatter parser, String value, DateTimeZone zone) {
        // Null, empty or whitespace-only text means no time, so the dependent fields become null
        // rather than failing.
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        // Replacing spaces with T turns "yyyy-MM-dd HH:mm:ss" into the ISO form the parser
        // expects; text that still does not match makes parseDateTime throw
        // IllegalArgumentException, which propagates out of initDates.
        return parser.parseDateTime(value.trim().replace(' ', 'T')).withZone(zone);
    }

    /**
     * Returns the value from the last initDates call, null before it.
     */
    public DateTime getGuideZonedStartTime() {
        return guideZonedStartTime;
    }

    public DateTime getGuideZonedEndTime() {
        return guideZonedEndTime;
    }

    @Override
    public DateTime getUserZonedStartTime() {
        return userZonedStartTime;
    }

    @Override
    public DateTime getUserZonedEndTime() {
        return userZonedEndTime;
    }

    @Override
    public DateTime getUserZonedRegistrationStartTime() {
        return userZonedRegistrationStartTime;
    }

    @Override
    public DateTime getUserZonedRegistrationEndTime() {
        return userZonedRegistrationEndTime;
    }

    /**
     * Drops the zone but keeps the device-zone wall clock, so 04:00 at -05:00 becomes a plain
     * 04:00 with no offset.
     */
    public LocalDateTime getUserZonedLocalStartTime() {
        return userZonedStartTime == null ? null : userZonedStartTime.toLocalDateTime();
    }

    public LocalDateTime getUserZonedLocalEndTime() {
        return userZonedEndTime == null ? null : userZonedEndTime.toLocalDateTime();
    }

    public LocalDateTime getUserZonedLocalRegistrationStartTime() {
        return userZonedRegistrationStartTime == null ? null : userZonedRegistrationStartTime.toLocalDateTime();
    }

    /** From start to end; a session without an end time is the instant of its start. */
    public Interval getInterval() {
        // A missing end falls back to the start, giving a zero-length interval. Joda's Interval
        // throws IllegalArgumentException when the end is before the start, and treats a null
        // instant as the current time, so a session with no parsed times yields an empty interval
        // at now.
        DateTime end = userZonedEndTime == null ? userZonedStartTime : userZonedEndTime;
        return new Interval(userZonedStartTime, end);
    }

    @Override
    public int getType() {
        // Always TYPE_EVENT, letting code that holds a Details or LimitedEvent tell a session
        // apart from other kinds.
        return TYPE_EVENT;
    }
    // KEEP METHODS END

}
