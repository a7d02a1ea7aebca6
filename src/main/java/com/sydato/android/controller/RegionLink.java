/*
 * Turns GuideLocationMetadata records into items for a MultipleChoiceView and picks a concrete
 * subclass from the metadata's object type: poi, event, map, a URL-backed link, or an unsupported
 * fallback. The static get methods are the entry points, and the list version drops entries that
 * resolve to null. That happens when a poi or event row is missing from the DAO session. Each
 * subclass supplies its section headers, an ordering among links of its own kind, and an open
 * action. Event links load their start and end times when built and format them into a subtitle.
 */
package com.sydato.android.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.poi.CustomListItemActivity;
import com.sydato.android.model.MapParams;
import com.sydato.android.schedule.details.SessionActivity;
import com.sydato.android.view.MultipleChoiceView;
import com.sydato.module_common.GuideParams;
import com.sydato.persistence.buildType.Build;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideLocationMetadata;
import com.sydato.persistence.guide.GuidePoi;
import com.sydato.persistence.guide.GuidePoiCategory;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.util.DateUtil;
import com.sydato.util.Util;
import com.sydato.util.router.UriLauncher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.LocalDateTime;

/**
 * T is the concrete subclass itself, so each compareTo only receives links of its own kind.
 */
public abstract class RegionLink<T extends RegionLink> implements Serializable, MultipleChoiceView.Item, Comparable<T> {

    /**
     * Source record shared by every subclass for the title, object id and URL.
     */
    protected final GuideLocationMetadata metadata;

    protected RegionLink(GuideLocationMetadata metadata) {
        this.metadata = metadata;
    }

    /**
     * Object type is tested before the URL, so a poi, event or map entry that also has a URL still
     * becomes its typed link. Only other types with a non-empty URL become GbLink. The metadata
     * argument must be non-null because its type is read first.
     */
    public static RegionLink get(GuideLocationMetadata metadata, DaoSession daoSession, Context context) {
        String objectType = metadata.getObjectType();
        if ("poi".equals(objectType)) {
            return getPoiLink(metadata, daoSession);
        } else if ("event".equals(objectType)) {
            // May return null when the event row is absent, as for a missing poi.
            if (daoSession.getGuideEventDao().load(metadata.getObjectId()) == null) {
                return null;
            }
            // The null check above keeps initDates from dereferencing a missing event. The
            // constructor only loads dates, and prepareEventTime then formats them with the
            // Context before the link is returned.
            EventLink eventLink = new EventLink(metadata, daoSession);
            EventLink.prepareEventTime(eventLink, context);
            return eventLink;
        } else if ("map".equals(objectType)) {
            // No lookup happens here; the object id is used as the map id only when the link is
            // opened.
            return new MapLink(metadata);
        } else if (!TextUtils.isEmpty(metadata.getUrl())) {
            return new GbLink(metadata);
        }
        // Fallback for unknown types without a URL; opening it only shows a toast.
        return new UnsupportedLink(metadata);
    }

    /**
     * The poi is loaded once here and handed to PoiLink so its category headers can be built right
     * away.
     */
    private static PoiLink getPoiLink(GuideLocationMetadata metadata, DaoSession daoSession) {
        GuidePoi poi = daoSession.getGuidePoiDao().load(metadata.getObjectId());
        return poi != null ? new PoiLink(metadata, daoSession, poi) : null;
    }

    @Override
    public String getTitle() {
        return metadata.getName();
    }

    // Builds links for all metadata entries, skipping those that resolve to no link
    public static ArrayList<RegionLink> get(List<GuideLocationMetadata> metadataList, DaoSession daoSession, Context context) {
        // Output keeps the order of metadataList with no sorting, and an empty input gives an
        // empty list.
        ArrayList<RegionLink> links = new ArrayList<>();
        for (GuideLocationMetadata metadata : metadataList) {
            RegionLink link = get(metadata, daoSession, context);
            if (link != null) {
                links.add(link);
            }
        }
        return links;
    }

    @Override
    public String getSubtitle() {
        // Base links have no subtitle; EventLink is the only subclass overriding this and
        // hasSubtitle.
        return null;
    }

    @Override
    public boolean hasSubtitle() {
        return false;
    }

    /**
     * Section names the link is listed under: PoiLink gives one per resolvable category, the
     * others one or none.
     */
    public abstract List<String> getHeaders(Context context);

    /**
     * guideId goes into the launched screen's extras or selects the map viewer.
     */
    public abstract void open(int guideId, Context context);

    private static class UnsupportedLink extends RegionLink<UnsupportedLink> {
        private UnsupportedLink(GuideLocationMetadata metadata) {
            super(metadata);
        }

        @Override
        public int compareTo(UnsupportedLink another) {
            // String.compareTo is case-sensitive, so a title "b" sorts after "Z".
            return getTitle().compareTo(another.getTitle());
        }

        @Override
        public List<String> getHeaders(Context context) {
            // Returns an immutable empty list, so callers must not add to it.
            return Collections.emptyList();
        }

        @Override
        public void open(int guideId, Context context) {
            Toast.makeText(context, Build.getStringLinkUnsupported(context), Toast.LENGTH_LONG).show();
        }
    }

    private static class GbLink extends RegionLink<GbLink> {
        private GbLink(GuideLocationMetadata metadata) {
            super(metadata);
        }

        @Override
        public int compareTo(GbLink another) {
            return getTitle().compareTo(another.getTitle());
        }

        @Override
        public List<String> getHeaders(Context context) {
            // Double-brace initialisation builds a one-element list holding the links header, and
            // the anonymous subclass captures context.
            return new ArrayList<String>() {
                {
                    add(context.getString(R.string.TITLE_LINKS));
                }
            };
        }

        @Override
        public void open(int guideId, Context context) {
            // GbLink is only built when the URL is non-empty, so a URL is always passed here.
            UriLauncher.launch(metadata.getUrl(), context);
        }
    }

    private static class MapLink extends RegionLink<MapLink> {
        private MapLink(GuideLocationMetadata metadata) {
            super(metadata);
        }

        @Override
        public int compareTo(MapLink another) {
            return getTitle().compareTo(another.getTitle());
        }

        @Override
        public List<String> getHeaders(Context context) {
            return new ArrayList<String>() {
                {
                    add(context.getString(R.string.MAP_TITLE));
                }
            };
        }

        @Override
        public void open(int guideId, Context context) {
            // The Long id is narrowed to int, so values beyond the int range wrap; for example
            // 4294967297 becomes 1.
            MapParams mapParams = new MapParams((int) metadata.getObjectId().longValue(), guideId);
            // The viewer is chosen per guide by MapViewerFactory.
            MapViewerFactory.getViewer(guideId).viewMap(mapParams, context);
        }
    }

    private static class PoiLink extends RegionLink<PoiLink> {

        /**
         * Filled once in the constructor and returned as is by getHeaders, so every caller shares
         * this mutable list.
         */
        private final List<String> headers = new ArrayList<>();

        private PoiLink(GuideLocationMetadata metadata, DaoSession daoSession, GuidePoi poi) {
            super(metadata);
            makeHeaders(daoSession, poi);
        }

        private void makeHeaders(DaoSession daoSession, GuidePoi poi) {
            org.greenrobot.greendao.AbstractDao<GuidePoiCategory, Long> guidePoiCategoryDao = daoSession.getGuidePoiCategoryDao();

            // Categories are a pipe-separated id string, and split takes a regex, hence the
            // escaped bar. For example "3||7" gives "3", "" and "7", the empty piece is skipped,
            // and ids 3 and 7 are looked up.
            for (String cat : poi.getCategories().split("\\|")) {
                if (!TextUtils.isEmpty(cat)) {
                    long id = Util.parseIdLong(cat);
                    // Only non-negative ids are looked up; any negative value from parseIdLong is
                    // skipped.
                    if (id >= 0) {
                        GuidePoiCategory guidePoiCategory = guidePoiCategoryDao.load(id);
                        // A category id with no stored row gives null from load and is skipped.
                        if (guidePoiCategory != null) {
                            this.headers.add(guidePoiCategory.getName());
                        }
                    }
                }
            }
        }

        @Override
        public int compareTo(PoiLink another) {
            return getTitle().compareTo(another.getTitle());
        }

        @Override
        public List<String> getHeaders(Context context) {
            return headers;
        }

        @Override
        public void open(int guideId, Context context) {
            long objectId = metadata.getObjectId();
            Intent intent = new Intent(context, CustomListItemActivity.class);
            new GuideParams(guideId).setAsExtras(intent);
            // The detail screen receives the poi id as a string extra named "id" alongside the
            // guide params.
            intent.putExtra("id", String.valueOf(objectId));
            context.startActivity(intent);
        }
    }

    private static class EventLink extends RegionLink<EventLink> {

        /**
         * Starts empty, so hasSubtitle stays false until setEventTimeString finds a date.
         */
        private String eventTime = "";
        /**
         * Either end may be null; together they drive both the subtitle and the ordering.
         */
        private LocalDateTime startDateTime;
        private LocalDateTime endDateTime;

        private EventLink(GuideLocationMetadata metadata, DaoSession daoSession) {
            super(metadata);
            initDates(daoSession);
        }

        /**
         * Called by get right after construction; it is the only caller shown that fills
         * eventTime.
         */
        static void prepareEventTime(EventLink link, Context context) {
            link.setEventTimeString(context);
        }

        private void initDates(DaoSession daoSession) {
            GuideEvent guideEvent = daoSession.getGuideEventDao().load(metadata.getObjectId());
            // The event's dates are initialised with the guide time zone from GlobalsUtil before
            // the start and end are read.
            guideEvent.initDates(GlobalsUtil.getGuideDateTimeZone());
            this.startDateTime = guideEvent.getUserZonedLocalStartTime();
            this.endDateTime = guideEvent.getUserZonedLocalEndTime();
        }

        private void setEventTimeString(Context context) {

            // Picks the fullest form available: a range when both ends exist, otherwise the single
            // known time. With neither, eventTime stays empty. All three calls pass the same
            // format flags.
            if (startDateTime != null && endDateTime != null) {
                eventTime = DateUtil.formatDateRange(context, startDateTime.toDate(), endDateTime.toDate(), 98323);
                return;
            }
            if (startDateTime != null) {
                eventTime = DateUtil.formatDateTime(context, startDateTime.toDate(), 98323);
                return;
            }
            if (endDateTime != null) {
                eventTime = DateUtil.formatDateTime(context, endDateTime.toDate(), 98323);
            }
        }

        @Override
        public int compareTo(EventLink another) {
            // Sorts by start time when both links have one, otherwise by the formatted subtitle
            // text as strings. For example, an event with only an end time is compared by its
            // end-time text against the other's range text.
            if (startDateTime != null && another.startDateTime != null) {
                return startDateTime.compareTo(another.startDateTime);
            }
            return getSubtitle().compareTo(another.getSubtitle());
        }

        @Override
        public List<String> getHeaders(Context context) {
            return new ArrayList<String>() {
                {
                    add(context.getString(R.string.TITLE_EVENTS));
                }
            };
        }

        @Override
        public String getSubtitle() {
            // Returns an empty string instead of the base null, which keeps the compareTo fallback
            // free of nulls.
            return hasSubtitle() ? eventTime : "";
        }

        @Override
        public boolean hasSubtitle() {
            return !TextUtils.isEmpty(eventTime);
        }

        @Override
        public void open(int guideId, Context context) {
            Intent intent = new Intent(context, SessionActivity.class);
            new GuideParams(guideId).setAsExtras(intent);
            // Passed as a string extra named "id", the same way PoiLink passes it.
            intent.putExtra("id", "" + metadata.getObjectId());
            context.startActivity(intent);
        }
    }

}
