/*
 * Models one link in a guide details list, parsed from a JSON object. A link holds a title, an
 * image Uri resolved through the GuideBundle, a gb_url, an optional rank and a subtitle. Objects
 * with a start_time key are treated as events, whose subtitle is a formatted date or date range;
 * all others take their subtitle from label. setPosition records where the link sits in its list,
 * and compareTo puts ranked links first.
 */
package com.sydato.android.app.activity.guide.details;

import android.net.Uri;
import android.text.TextUtils;

import com.sydato.android.R;
import com.sydato.common.BaseGuidebookApplication;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.util.DateUtil;

import java.util.Date;

import org.joda.time.LocalDate;
import org.json.JSONException;
import org.json.JSONObject;

public class Link implements Comparable<Link> {
    /**
     * Position codes assigned by setPosition; SOLO marks a list of one.
     */
    public static final int TOP = 0;
    public static final int BOTTOM = 1;
    public static final int MIDDLE = 2;
    public static final int SOLO = 3;

    private String gbUri;
    private Uri image;
    private int position;
    private String subtitle;
    private String title;
    private Integer rank;
    private boolean allDay;

    /**
     * start_time must exist or getString throws, and an empty value gives a null subtitle. A
     * missing or empty end_time falls back to the start of today. All-day events show only the
     * start date plus the localized all-day label; other events show a start-to-end range in the
     * locked time zone.
     */
    private static String getEventSubtitle(JSONObject object, boolean allDay) throws JSONException {
        String startTime = object.getString("start_time");

        String endTime = object.optString("end_time");

        if (TextUtils.isEmpty(startTime)) {
            return null;
        }

        Date startDateTime = DateUtil.builderTimeStringToDateTime(startTime).toDate();
        Date endDateTime = TextUtils.isEmpty(endTime) ? LocalDate.now().toDate() : DateUtil.builderTimeStringToDateTime(endTime).toDate();

        if (allDay) {
            return DateUtil.getDateString(startDateTime) + ", " + BaseGuidebookApplication.INSTANCE.getString(R.string.ALL_DAY_EVENT);
        }

        return DateUtil.getDateTimeRangeString(startDateTime, endDateTime, GlobalsUtil.getLockedTimeZone(), false);
    }

    public static Link parse(JSONObject object, GuideBundle guideBundle) throws JSONException {
        if (object.has("start_time")) {
            return parseEvent(object, guideBundle);
        }

        return parseDefault(object, guideBundle);
    }

    /**
     * image, title and gb_url are required, since getString throws JSONException when a key is
     * absent, and an empty image yields a null Uri. all_day defaults to false, and rank stays null
     * when absent.
     */
    private static Link parseCommon(JSONObject object, GuideBundle guideBundle) throws JSONException {
        Link link = new Link();

        String image = object.getString("image");
        link.setImage(TextUtils.isEmpty(image) ? null : guideBundle.getFileUri(image));
        link.setTitle(object.getString("title"));
        link.setGbUri(object.getString("gb_url"));

        if (object.has("all_day")) {
            link.setAllDay(object.getBoolean("all_day"));
        } else {
            link.setAllDay(false);
        }

        if (object.has("rank")) {
            link.setRank(object.getInt("rank"));
        }

        return link;
    }

    private static Link parseEvent(JSONObject object, GuideBundle guideBundle) throws JSONException {
        Link link = parseCommon(object, guideBundle);

        link.setSubtitle(getEventSubtitle(object, link.isAllDay()));

        return link;
    }

    private static Link parseDefault(JSONObject object, GuideBundle guideBundle) throws JSONException {
        Link link = parseCommon(object, guideBundle);

        link.setSubtitle(object.getString("label"));

        return link;
    }

    public String getGbUri() {
        return gbUri;
    }

    public Uri getImage() {
        return image;
    }

    public int getPosition() {
        return position;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the template query parameter of gb_url, or null when that parameter is absent.
     */
    public String getVideoUrl() {
        Uri uri = Uri.parse(gbUri);
        return uri.getQueryParameter("template");
    }

    public boolean hasGbUri() {
        return !TextUtils.isEmpty(gbUri);
    }

    public boolean hasImage() {
        return image != null;
    }

    public boolean hasRank() {
        return rank != null;
    }

    public boolean hasSubtitle() {
        return !TextUtils.isEmpty(subtitle);
    }

    public boolean hasVideoUrl() {
        return getVideoUrl() != null;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public void setGbUri(String gbUri) {
        this.gbUri = gbUri;
    }

    public void setImage(Uri image) {
        this.image = image;
    }

    /**
     * For size 3, index 0 is TOP, 1 is MIDDLE and 2 is BOTTOM. For size 2 the indexes map to TOP
     * and BOTTOM, and size 1 is SOLO whatever the index.
     */
    public void setPosition(int index, int size) {
        if (size == 1) {
            position = SOLO;
        } else {
            if (index == 0) {
                position = TOP;
            } else if (index == size - 1) {
                position = BOTTOM;
            } else {
                position = MIDDLE;
            }
        }
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Ranked links come before unranked ones, ranked links compare by rank value, and two unranked
     * links are equal; ranks 2, none and 1 sort to 1, 2, none.
     */
    @Override
    public int compareTo(Link another) {
        if (!hasRank()) {
            return another.hasRank() ? 1 : 0;
        }

        if (another.hasRank()) {
            return rank.compareTo(another.rank);
        }

        return -1;
    }
}
