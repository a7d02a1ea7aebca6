/*
 * Holds a guide summary for the home list, filled by Gson from JSON keys, and passes it between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, because the Parcel holds no field names. equals and hashCode use only
 * id. The date formatters parse the start and end strings with Joda and, when the guide is
 * time-zone locked, first move them into the guide's own zone so that its local dates are shown.
 */
package com.sydato.persistence.home;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.ImageSet;
import com.sydato.models.Subspace;
import com.sydato.util.DateUtil;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

public class HomeGuide implements Parcelable {

    @SerializedName("id") private int id;
    @SerializedName("name") private String name;
    @SerializedName("owner_id") private int ownerId;
    /**
     * Kept as text and parsed with new DateTime(...) each time a date is formatted, so it must be
     * ISO 8601 text that Joda accepts.
     */
    @SerializedName("start_date") private String startDate;
    @SerializedName("end_date") private String endDate;
    @SerializedName("icon") private ImageSet icon;
    @SerializedName("icon_raw") private ImageSet iconRaw;
    @SerializedName("bundle_zip_size_bytes") private int bundleSize;
    @SerializedName("cover") private ImageSet cover;
    @SerializedName("login_required") private boolean loginRequired;
    @SerializedName("description_html") private String descriptionHtml;
    @SerializedName("is_evergreen") private boolean isEvergreen;
    @SerializedName("invite_only") private boolean inviteOnly;
    /**
     * Stays false when the JSON has no is_preview key, because Gson builds the object through the
     * no-arg constructor, which runs this initializer.
     */
    @SerializedName("is_preview") private boolean isPreview = false;
    @SerializedName("venue") private Venue venue;
    @SerializedName("product_identifier") private String productIdentifier;
    @SerializedName("min_app_version_android") private int minAppVersionAndroid;
    @SerializedName("spaces") private List<Subspace> spaces;
    /**
     * A zone ID that DateTimeZone.forID receives only when isTimeZoneLocked() is true.
     */
    @SerializedName("timezone") private String timezone;
    /**
     * Boxed so Gson can assign it. An explicit null in the JSON leaves it null, so read it through
     * isTimeZoneLocked().
     */
    @SerializedName("time_zone_locked") private Boolean isTimeZoneLocked = false;

    public HomeGuide() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof  HomeGuide)
            return ((HomeGuide) o).getId() == this.id;
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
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

    public ImageSet getIcon() {
        return icon;
    }

    public void setIcon(ImageSet icon) {
        this.icon = icon;
    }

    public ImageSet getIconRaw() {
        return iconRaw;
    }

    public void setIconRaw(ImageSet iconRaw) {
        this.iconRaw = iconRaw;
    }

    public ImageSet getCover() {
        return cover;
    }

    public void setCover(ImageSet cover) {
        this.cover = cover;
    }

    public boolean isLoginRequired() {
        return loginRequired;
    }

    public void setLoginRequired(boolean loginRequired) {
        this.loginRequired = loginRequired;
    }

    public String getDescriptionHtml() {
        return descriptionHtml;
    }

    public void setDescriptionHtml(String descriptionHtml) {
        this.descriptionHtml = descriptionHtml;
    }

    public boolean isEvergreen() {
        return isEvergreen;
    }

    public void setEvergreen(boolean evergreen) {
        isEvergreen = evergreen;
    }

    public boolean isInviteOnly() {
        return inviteOnly;
    }

    public void setInviteOnly(boolean inviteOnly) {
        this.inviteOnly = inviteOnly;
    }

    public Venue getVenue() {
        return venue;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public int getMinAppVersionAndroid() {
        return minAppVersionAndroid;
    }

    public void setMinAppVersionAndroid(int minAppVersionAndroid) {
        this.minAppVersionAndroid = minAppVersionAndroid;
    }

    public List<Subspace> getSpaces() {
        return spaces;
    }

    public void setSpaces(List<Subspace> spaces) {
        this.spaces = spaces;
    }

    /**
     * Rebuilds each instance through the protected Parcel constructor, which reads the fields back
     * in the order writeToParcel wrote them.
     */
    public static final Creator<HomeGuide> CREATOR = new Creator<HomeGuide>() {
        @Override
        public HomeGuide createFromParcel(Parcel in) {
            return new HomeGuide(in);
        }

        @Override
        public HomeGuide[] newArray(int size) {
            return new HomeGuide[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Null parts print as "null"; the description is included as raw HTML.
        return getName() +
                '\n' +
                getDescriptionHtml();
    }

    public int getBundleSize() {
        return bundleSize;
    }

    public void setBundleSize(int bundleSize) {
        this.bundleSize = bundleSize;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here must match a read in the same position in HomeGuide(Parcel), so a new
        // field must be added to both at the same place. Booleans go out as one byte, 1 or 0.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.ownerId);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        // Each ImageSet is written as a list. The reader fills a fresh ImageSet, so after
        // unparcelling these three fields are never null, even when they were null before writing.
        dest.writeList(this.icon);
        dest.writeList(this.iconRaw);
        dest.writeList(this.cover);
        dest.writeByte(this.loginRequired ? (byte) 1 : (byte) 0);
        dest.writeString(this.descriptionHtml);
        dest.writeParcelable(this.venue, flags);
        dest.writeByte(this.isEvergreen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.inviteOnly ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPreview ? (byte) 1 : (byte) 0);
        dest.writeString(this.productIdentifier);
        dest.writeInt(this.minAppVersionAndroid);
        dest.writeTypedList(this.spaces);
        dest.writeString(this.timezone);
        dest.writeInt(this.bundleSize);
        // Written through isTimeZoneLocked(), so a null Boolean goes out as 0 and comes back as
        // false.
        dest.writeByte(isTimeZoneLocked() ? (byte) 1 : (byte) 0);
    }

    protected HomeGuide(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.ownerId = in.readInt();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.icon = new ImageSet();
        in.readList(this.icon, ImageSet.class.getClassLoader());
        this.iconRaw = new ImageSet();
        in.readList(this.iconRaw, ImageSet.class.getClassLoader());
        this.cover = new ImageSet();
        in.readList(this.cover, ImageSet.class.getClassLoader());
        this.loginRequired = in.readByte() != 0;
        this.descriptionHtml = in.readString();
        this.venue = in.readParcelable(Venue.class.getClassLoader());
        this.isEvergreen = in.readByte() != 0;
        this.inviteOnly = in.readByte() != 0;
        this.isPreview = in.readByte() != 0;
        this.productIdentifier = in.readString();
        this.minAppVersionAndroid = in.readInt();
        // Mirrors writeTypedList by rebuilding each element with Subspace.CREATOR.
        this.spaces = in.createTypedArrayList(Subspace.CREATOR);
        this.timezone = in.readString();
        this.bundleSize = in.readInt();
        this.isTimeZoneLocked = in.readByte() != 0;
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    public void setProductIdentifier(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public boolean isPreview() {
        return isPreview;
    }

    public void setPreview(boolean preview) {
        this.isPreview = preview;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * Returns "" unless both dates are set. Each date is parsed, moved into the guide's zone when
     * locked, reduced to its wall-clock LocalDateTime, and turned back into a Date in the device
     * zone, so the formatter shows the guide's local date. For example, an instant at 23:00 UTC,
     * locked to a zone eight hours ahead, shows as the following day.
     */
    public String getDateRangeFormatted(Context context){
        if(startDate != null && endDate != null){
            DateTime startDateTime = new DateTime(startDate);
            if(isTimeZoneLocked()){
                // An unrecognised timezone ID makes DateTimeZone.forID throw
                // IllegalArgumentException.
                startDateTime = startDateTime.withZone(DateTimeZone.forID(timezone));
            }
            LocalDateTime startLocalTime = startDateTime.toLocalDateTime();

            DateTime endDateTime = new DateTime(endDate);
            if(isTimeZoneLocked()){
                endDateTime = endDateTime.withZone(DateTimeZone.forID(timezone));
            }
            LocalDateTime endLocalTime = endDateTime.toLocalDateTime();

            // The flags give the date with the year and an abbreviated month, and no time of day.
            return DateUtil.formatDateRange(context, startLocalTime.toDate(), endLocalTime.toDate(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
        } else {
            return "";
        }
    }

    /**
     * Handles the start date the same way as getDateRangeFormatted, returning "" when it is unset.
     */
    public String getStartDateFormatted(Context context){
        if(startDate != null){
            DateTime startDateTime = new DateTime(startDate);
            if(isTimeZoneLocked()){
                startDateTime = startDateTime.withZone(DateTimeZone.forID(timezone));
            }
            LocalDateTime localStartDate = startDateTime.toLocalDateTime();
            return DateUtil.formatDateTime(context, localStartDate.toDate(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
        } else {
            return "";
        }
    }

    public boolean isTimeZoneLocked() {
        // Null-safe: a null field reads as false.
        return Boolean.TRUE.equals(isTimeZoneLocked);
    }

    public void setTimeZoneLocked(boolean timeZoneLocked) {
        isTimeZoneLocked = timeZoneLocked;
    }
}
