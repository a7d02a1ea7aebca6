/*
 * Holds the descriptive metadata of one guide (identity, name, dates, time zone, venue, version
 * numbers and feature flags) and fills it from one of four sources: another summary, an XML
 * pull-parser stream, the guide's bundled SQLite database, or a HomeGuide. The database
 * constructor reads in a fixed order: the guide row, then menu items to build a schedule URL, then
 * key/value options that set the flags. The XML path walks parser events until the closing
 * convention or storeItem tag. getDateString renders the dates in the guide's own zone, which only
 * the database path sets.
 */
package com.sydato.persistence.guideset.guide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.sydato.crashlogger.CrashLogger;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.persistence.GuideDatabase;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.util.CrashlyticsUtil;
import com.sydato.util.DateUtil;

import java.io.IOException;
import java.util.Date;
import java.util.TimeZone;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GuideSummary {

    /**
     * Set true only when an options row has the key theme-title-logo; that row's value is never
     * examined.
     */
    public boolean hasTheme = false;
    
    /**
     * The event type is tested first, so at END_DOCUMENT the tag name is not consulted. Both end
     * tags match case-insensitively, while the id checks in init compare them exactly.
     */
    private static boolean isAtEnd(int parserevent, String dom) {
        return parserevent == XmlPullParser.END_DOCUMENT || (parserevent == XmlPullParser.END_TAG && (dom.equalsIgnoreCase(Tags.CONVENTION) || dom.equalsIgnoreCase(Tags.STORE_ITEM)));
    }
    
    /**
     * Copies ten fields only. The dates and location are shared references, not copies. Every
     * other field keeps its declared default, such as bundleVersion 1 and timeZoneLocked true, and
     * time zones stay null.
     */
    public GuideSummary(GuideSummary guideSummary) {
        this.id = guideSummary.id;
        this.name = guideSummary.name;
        this.startDate = guideSummary.startDate;
        this.endDate = guideSummary.endDate;
        this.productIdentifier = guideSummary.productIdentifier;
        this.location = guideSummary.location;
        this.guideVersion = guideSummary.guideVersion;
        this.minAppVersion = guideSummary.minAppVersion;
        this.ownerId = guideSummary.ownerId;
        this.uuid = guideSummary.uuid;
    }
    
    /**
     * init catches IOException and XmlPullParserException itself and prints them, so a malformed
     * stream leaves only the fields read before the error.
     */
    public GuideSummary(XmlPullParser xmlpullparser) throws XmlPullParserException, IOException {
        this.init(xmlpullparser);
    }
    
	/**
	 * Stays null unless the options table has a sharing row, so null means "not specified" rather
	 * than false.
	 */
	public Boolean sharing = null;
    public boolean mysSyncing = false;
    public boolean allowPush = false;
    public boolean allowRating = false;
    public boolean allowNotes = false;
    public boolean shouldLogEvents = false;
    /**
     * Defaults to true; only a timeZoneLocked option whose value is anything other than exactly
     * "1" clears it.
     */
    public boolean timeZoneLocked = true;
    /**
     * Built from the last menu item whose purpose is Schedule, with its title appended by
     * addTitle.
     */
    public String gbUrlSchedule = null;
    
    /**
     * Opens guide.db from the bundle for this id and reads it through the SQLiteDatabase
     * underneath the greenDAO session. An SQLException is logged and leaves whatever fields were
     * already set. Other runtime exceptions propagate, but the finally block still closes all
     * three cursors.
     */
    public GuideSummary(String id, Context context, Class<? extends BroadcastReceiver> alarmReceiver) {
    	Cursor cursorguide = null;
        Cursor cursormenu = null;
        Cursor cursoroptions = null;

        SQLiteDatabase db = null;

        try {
            GuideBundle bundle = GuideBundleFactory.get(id, context);

            GuideDatabase guideDatabase = new GuideDatabase(bundle.getFilePath("guide.db"), context, alarmReceiver);
            org.greenrobot.greendao.database.Database greenDB = guideDatabase.getSession().getDatabase();
            // The cast requires the session's database to be a StandardDatabase wrapper.
            db = ((StandardDatabase) greenDB).getSQLiteDatabase();

			cursorguide = db.query(
			        "guidebook_guide",
			        new String [] { "id", "theme_id", "productIdentifier", "name", "description", "image", "icon", "url", "rank", "guideVersion", "bundleVersion", "updateDate", "startDate", "endDate", "timezone", "shortName", "owner_id", "isPreview", "inviteOnly", "loginRequired", "iconRaw", "cover", "uuid" },
			        null,
			        new String [0],
			        null,
			        null,
			        null);
			
			// Only the first row of guidebook_guide is read.
			cursorguide.moveToFirst();
			
			this.id = cursorguide.getString(cursorguide.getColumnIndex("id"));
			this.productIdentifier = cursorguide.getString(cursorguide.getColumnIndex("productIdentifier"));
			this.name = cursorguide.getString(cursorguide.getColumnIndex("name"));
			this.description = cursorguide.getString(cursorguide.getColumnIndex("description"));
			this.imagePath = cursorguide.getString(cursorguide.getColumnIndex("image"));
            this.coverPath = cursorguide.getString(cursorguide.getColumnIndex("cover"));
			this.iconPath = cursorguide.getString(cursorguide.getColumnIndex("icon"));
			this.iconRawPath = cursorguide.getString(cursorguide.getColumnIndex("iconRaw"));
			this.url = cursorguide.getString(cursorguide.getColumnIndex("url"));
			this.guideVersion = cursorguide.getInt(cursorguide.getColumnIndex("guideVersion"));
			this.bundleVersion = cursorguide.getInt(cursorguide.getColumnIndex("bundleVersion"));
			// Any positive stored integer counts as true, so 0 and negative values both give
			// false.
			this.isPreview = cursorguide.getInt(cursorguide.getColumnIndex("isPreview")) > 0;
			this.inviteOnly = cursorguide.getInt(cursorguide.getColumnIndex("inviteOnly")) > 0;
			this.loginRequired = cursorguide.getInt(cursorguide.getColumnIndex("loginRequired")) > 0;
            // The time zone must be resolved before the dates below, because they are parsed in
            // it.
            final String tzString = cursorguide.getString(cursorguide.getColumnIndex("timezone"));
            if (!TextUtils.isEmpty(tzString)) {
                // TimeZone.getTimeZone returns GMT for an unrecognised ID, whereas
                // DateTimeZone.forID throws. For such an ID the two fields can therefore differ:
                // GMT here, and the device default for dateTimeZone.
                this.timeZone = TimeZone.getTimeZone(tzString);
                try {
                    this.dateTimeZone = DateTimeZone.forID(tzString);
                } catch (IllegalArgumentException e) {
                    CrashLogger.logException(e);
                    e.printStackTrace();
                    this.dateTimeZone = DateTimeZone.getDefault();
                }
            } else {
                CrashlyticsUtil.setKeyGuideId(this.id);
                CrashLogger.log("timezone is empty");
                this.timeZone = TimeZone.getDefault();
                this.dateTimeZone = DateTimeZone.getDefault();
            }
            // Guards the zone passed to the date parsing below.
            if (this.timeZone == null) {
                this.timeZone = TimeZone.getDefault();
            }
			this.updateDate = DateUtil.iso8601ToDate(cursorguide.getString(cursorguide.getColumnIndex("updateDate")), this.timeZone);
			this.startDate = DateUtil.iso8601ToDate(cursorguide.getString(cursorguide.getColumnIndex("startDate")), this.timeZone);
			this.endDate = DateUtil.iso8601ToDate(cursorguide.getString(cursorguide.getColumnIndex("endDate")), this.timeZone);
			this.shortName = cursorguide.getString(cursorguide.getColumnIndex("shortName"));
			
			String owner_col = "owner_id";
			int ownerColIndex = cursorguide.getColumnIndex(owner_col);
			String owner_id = cursorguide.getString(ownerColIndex);
			// A NULL owner_id column becomes the string "-1", so ownerId is never null on this
			// path.
			if (owner_id != null)
				owner_id = cursorguide.getString(ownerColIndex);
			else
				owner_id = "-1";
			this.ownerId = owner_id;
			this.uuid = cursorguide.getString(cursorguide.getColumnIndex("uuid"));
			
			// Location reads its data through the same greenDAO database as the guide row.
			this.location = new Location(context, id, greenDB);

            // A failure while reading menu items is logged and does not stop loading the options
            try {
                cursormenu = db.query(
                        "guidebook_menuitem",
                        new String [] { "name", "purpose", "url" },
                        null,
                        new String [0],
                        null,
                        null,
                        null);
                cursormenu.moveToFirst();

                int purposeIndex = cursormenu.getColumnIndex("purpose");
                int nameIndex = cursormenu.getColumnIndex("name");
                int urlIndex = cursormenu.getColumnIndex("url");

                // Every row is examined, and each row whose purpose equals Schedule
                // (case-insensitively) overwrites gbUrlSchedule, so the last one wins. A null
                // purpose throws inside this try and is only logged.
                if (cursormenu.getCount() > 0) {
                    do {
                        if (purposeIndex != -1 && urlIndex != -1 && cursormenu.getString(purposeIndex).equalsIgnoreCase("Schedule")) {
                        	this.gbUrlSchedule = cursormenu.getString(urlIndex);
                        	String scheduleTitle = cursormenu.getString(nameIndex);
                        	// Example: url "app/schedule?" with name "Agenda" gives
                        	// "app/schedule?title=Agenda". A null url throws in addTitle and is
                        	// logged by the catch below.
                        	this.gbUrlSchedule = addTitle(scheduleTitle, this.gbUrlSchedule);
                        }
                    } while (cursormenu.moveToNext());
                }
            }
            catch (Exception e) {
                Log.e("Guidebook","vxa GuideSummary menuitem exception: " + e);
            }

			// This query sits outside the menu-item try, so an SQLException here goes to the outer
			// handler. The guide and menu fields read so far are kept.
			cursoroptions = db.query(
			        "guidebook_options",
			        new String [] { "key", "value" },
			        null,
			        new String [0],
			        null,
			        null,
			        null);
			cursoroptions.moveToFirst();

			String tempoption = "";
			int keyIndex = cursoroptions.getColumnIndex("key");
			int valueIndex = cursoroptions.getColumnIndex("value");

			// Each row is tested against every known key, so a repeated key overwrites the earlier
			// value. Flag options are true only for the exact string "1"; "true" or "yes" yield
			// false.
			if (cursoroptions.getCount() > 0) {
	            do {
	                if (keyIndex != -1) {
	                	tempoption = cursoroptions.getString(keyIndex);
	                	if (tempoption.equalsIgnoreCase("twitterHash")) {
	                		this.twitterHash = cursoroptions.getString(valueIndex);
	                	}
	                	// If this is a shareable guide.
	                	if (tempoption.equalsIgnoreCase("sharing")) {
	                		this.sharing = (cursoroptions.getString(valueIndex).equals("1"));
	                	}
	                	if (tempoption.equalsIgnoreCase("theme-title-logo")) {
	                		this.hasTheme = true;
	                	}
	                	if (tempoption.equalsIgnoreCase("minAppVersion-android")) {
	                		// A non-numeric value throws NumberFormatException. The SQLException
	                		// handler does not catch it, so it leaves the constructor after the
	                		// cursors are closed.
	                		this.minAppVersion = Double.parseDouble(cursoroptions.getString(valueIndex));
	                	}
	                	if (tempoption.equalsIgnoreCase("mysSyncing")) {
	                		this.mysSyncing = (cursoroptions.getString(valueIndex).equals("1"));
	                	}
	                	if (tempoption.equalsIgnoreCase("allowPush")) {
	                		this.allowPush = (cursoroptions.getString(valueIndex).equals("1"));
	                	}
	                	if (tempoption.equalsIgnoreCase("allowRating")) {
	                		this.allowRating = (cursoroptions.getString(valueIndex).equals("1"));
	                	}
	                	if (tempoption.equalsIgnoreCase("allowNotes")) {
	                		this.allowNotes = (cursoroptions.getString(valueIndex).equals("1"));
	                	}
                        if (tempoption.equalsIgnoreCase("allowedDomains")) {
                            this.allowedDomains = cursoroptions.getString(valueIndex);
                        }
	                	if (tempoption.equalsIgnoreCase("shouldLogEvents")) {
	                		this.shouldLogEvents = (cursoroptions.getString(valueIndex).equals("1"));
	                	}
	                	if (tempoption.equalsIgnoreCase("timeZoneLocked")) {
	                		this.timeZoneLocked = (cursoroptions.getString(valueIndex).equals("1"));
	                	}
	                }
	            } while (cursoroptions.moveToNext());
	        }
	    } catch (SQLException e) { 
            Log.e("Guidebook", "SQLLite exception: " + e);
        } finally {
            // The finally block runs on success and on any exception, so each cursor opened so far
            // is closed. The SQLiteDatabase itself is not closed here.
            if (cursoroptions != null) {
                cursoroptions.close();
            }
            if (cursorguide != null) {
                cursorguide.close();
            }
            if (cursormenu != null) {
                cursormenu.close();
            }
        }
	}
    
    /**
     * Sets only id, productIdentifier, name and description. The numeric id becomes its decimal
     * string, and every other field keeps its declared default.
     */
    public GuideSummary(HomeGuide homeGuide) {
        this.id = Integer.toString(homeGuide.getId());
        this.productIdentifier = homeGuide.getProductIdentifier();
        this.name = homeGuide.getName();
        this.description = homeGuide.getDescriptionHtml();
    }

    /**
     * Walks events from the parser's current position, copying recognised child elements into
     * fields until isAtEnd stops it. Elements that are not recognised are skipped by the plain
     * next() at the bottom of the loop.
     */
    private void init(XmlPullParser xmlpullparser) {
        String dom = "";
        try {
            int parserevent = xmlpullparser.getEventType();
            dom = xmlpullparser.getName();
            while (!isAtEnd(parserevent, dom)) {
                // Runs for any event whose name is exactly convention or storeItem. At the
                // START_TAG this picks up the id attribute of the enclosing element, using an
                // empty namespace.
                if (Tags.CONVENTION.equals(dom)) {
                    id = xmlpullparser.getAttributeValue("", "id");
                }
                if (Tags.STORE_ITEM.equals(dom)) {
                    id = xmlpullparser.getAttributeValue("", "id");
                }
                // nextText moves the parser to the element's END_TAG, so the next() that follows
                // steps past it without seeing the end tag as a new element.
                if (parserevent == XmlPullParser.START_TAG) {
                    if (dom.equalsIgnoreCase(Tags.NAME)) {
                        name = xmlpullparser.nextText();
                    } else if (dom.equalsIgnoreCase(Tags.DESCRIPTION)) {
                        description = xmlpullparser.nextText();
                    } else if (dom.equalsIgnoreCase(Tags.START_DATE)) {
                        // Unlike the database path, dates here are parsed without the guide's
                        // zone, and timeZone and dateTimeZone stay null.
                        startDate = DateUtil.iso8601WithT_ToDate(xmlpullparser.nextText());
                    } else if (dom.equalsIgnoreCase(Tags.END_DATE)) {
                        endDate = DateUtil.iso8601WithT_ToDate(xmlpullparser.nextText());
                    } else if (dom.equalsIgnoreCase(Tags.PRODUCT_IDENTIFIER)) {
                        productIdentifier = xmlpullparser.nextText();
                    } else if (dom.equalsIgnoreCase(Tags.GUIDE_VERSION)) {
                    	// A non-integer value throws NumberFormatException, which neither catch
                    	// clause in init handles.
                    	guideVersion = Integer.parseInt(xmlpullparser.nextText());
                    } else if (dom.equalsIgnoreCase(Tags.BUNDLE_VERSION)) {
                        bundleVersion = Integer.parseInt(xmlpullparser.nextText());
                    } else if (dom.equalsIgnoreCase(Tags.ANDROID_MIN_APP_VERSION)) {
                        minAppVersion = Double.parseDouble(xmlpullparser.nextText());
                    } else if (dom.equalsIgnoreCase(Tags.VENUE)) {
                        // Hands the parser, positioned at the venue start tag, to Location, which
                        // reads from that point on.
                        location = new Location(xmlpullparser);
                    } else if (dom.equalsIgnoreCase(Tags.SHORTNAME)) {
                        shortName = xmlpullparser.nextText();
                    } else if (dom.equalsIgnoreCase(Tags.OWNER_ID)) {
                        ownerId = xmlpullparser.nextText();
                    } else if (dom.equalsIgnoreCase(Tags.VENUE)) {
                        while (parserevent != XmlPullParser.END_TAG) {
                            parserevent = xmlpullparser.next();
                        }
                    } else if (dom.equalsIgnoreCase(Tags.UUID)) {
                        uuid = xmlpullparser.nextText();
                    }
                }
                // The name is re-read after each step because isAtEnd and the branches above
                // depend on the current event's tag.
                parserevent = xmlpullparser.next();
                dom = xmlpullparser.getName();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
    }

    public String id;
    public String productIdentifier = null;
    public String name;
    public String shortName;
    public String description;
    public String imagePath;
    public String coverPath;
    public String iconPath;
    public String iconRawPath;
    public String twitterHash;
    public String ownerId;
    public String uuid;
    public String allowedDomains;
    /**
     * Filled from the guide row but only readable inside this class.
     */
    private String url;
    public Date startDate;
    public Date endDate;
    public Date updateDate;
    public Location location;
    public Integer guideVersion;
    /**
     * Kept when the source omits a bundle version, as in the XML, copy and HomeGuide paths.
     */
    public Integer bundleVersion = 1; // default 1
    /**
     * Overwritten only by a minAppVersion-android element or option.
     */
    public Double minAppVersion = 1.0; // default to 1.
    public TimeZone timeZone;
    public DateTimeZone dateTimeZone;
    public boolean isPreview;
    public boolean inviteOnly;
    public boolean loginRequired;

    /**
     * Element names from the guide XML. init matches most of them case-insensitively.
     */
    private static final class Tags {
        private static final String NAME = "name";
        private static final String DESCRIPTION = "description";
        private static final String START_DATE = "startDate";
        private static final String END_DATE = "endDate";
        private static final String PRODUCT_IDENTIFIER = "productIdentifier";
        private static final String GUIDE_VERSION = "guideVersion";
        private static final String BUNDLE_VERSION = "bundleVersion";
        private static final String ANDROID_MIN_APP_VERSION = "minAppVersion-android";
        private static final String VENUE = "venue";
        private static final String SHORTNAME = "shortName";
        private static final String CONVENTION = "convention";
        private static final String STORE_ITEM = "storeItem";
        private static final String OWNER_ID = "owner_id";
        private static final String UUID = "uuid";
    }

    /**
     * Returns null without a start date. With an end date, both instants are shifted to wall-clock
     * time in dateTimeZone, and toDate then re-expresses that wall time in the device zone, so the
     * range shows the guide's local calendar day. Example: 23:00 UTC in a UTC+2 guide becomes
     * 01:00, so the next day is shown. A null dateTimeZone makes Joda use the default zone.
     * Without an end date, startDate is formatted without any zone shift.
     */
    public String getDateString(Context context) {
        if (!hasStartDate())
            return null;
        final LocalDateTime startDateLocal = new DateTime(startDate).withZone(dateTimeZone).toLocalDateTime();
        if (hasEndDate()) {
            final LocalDateTime endDateLocal = new DateTime(endDate).withZone(dateTimeZone).toLocalDateTime();
            return DateUtil.formatDateRange(context, startDateLocal.toDate(), endDateLocal.toDate(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
        }
        return DateUtil.getDateString(startDate);
    }

    public String getName() {
        return name;
    }

    public boolean hasEndDate() {
        return endDate != null;
    }

    public boolean hasLocation() {
        return location != null;
    }

    public boolean hasStartDate() {
        return startDate != null;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Falls back to imagePath when no cover is stored, so the result is null only if both are
     * null.
     */
    public String getCoverPath() {
		if (coverPath != null) {
			return coverPath;
		} else {
			return imagePath;
		}
	}

    /**
     * The title is appended without encoding. Example: "a/b?" gives "a/b?title=T", and "a/b?x=1"
     * gives "a/b?x=1&title=T". A url with no "?" at all also gets "&title=".
     */
    private String addTitle(String title, String url) {
        String finalStr = url;

        if (url.endsWith("?")) {
            finalStr += "title=" + title;
        } else {
            finalStr += "&title=" + title;
        }

        return finalStr;
    }

}
