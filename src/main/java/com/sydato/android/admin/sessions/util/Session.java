/*
 * Holds one session as Gson reads it from the server and carries it between screens as a
 * Parcelable. writeToParcel and the Parcel constructor must stay in step field for field; null
 * names, descriptions and location lists are written with a marker so they come back null rather
 * than empty. writeField and readField are shared with Location for its translated name.
 */
package com.sydato.android.admin.sessions.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.TranslatableField;

import java.util.ArrayList;
import java.util.List;

/**
 * A session as the server's sessions API sends it (api/sessions/, and within a session check-in's
 * response); times are the server's ISO strings. It travels between the admin screens as a
 * Parcelable.
 */
public class Session implements Parcelable {
    public static final Creator<Session> CREATOR = new Creator<Session>() {
        @Override
        public Session createFromParcel(Parcel source) {
            return new Session(source);
        }

        @Override
        public Session[] newArray(int size) {
            return new Session[size];
        }
    };

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private TranslatableField name;
    @SerializedName("description_html")
    private TranslatableField descriptionHtml;
    /**
     * ISO time text exactly as the server sent it; readers parse it where needed, as the schedule
     * adapter does for the day.
     */
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;
    @SerializedName("all_day")
    private boolean allDay;
    /**
     * Ids of the session's locations; null when the server sent none, kept apart from an empty
     * list through the parcel.
     */
    @SerializedName("locations")
    private List<Integer> locations;
    @SerializedName("last_updated")
    private String lastUpdated;

    /**
     * No-argument constructor for Gson and for building a session in code.
     */
    public Session() {
    }

    /**
     * Reads in writeToParcel's order: id, name, description, start, end, the all-day int, the list
     * flag and list, then last updated.
     */
    protected Session(Parcel in) {
        id = in.readInt();
        name = readField(in);
        descriptionHtml = readField(in);
        startTime = in.readString();
        endTime = in.readString();
        // Booleans travel as ints, 1 for true and 0 for false.
        allDay = in.readInt() != 0;
        // The flag says whether a list follows; 0 leaves locations null.
        if (in.readInt() != 0) {
            locations = new ArrayList<>();
            // Integer's class loader lets readList rebuild the Integer values.
            in.readList(locations, Integer.class.getClassLoader());
        }
        lastUpdated = in.readString();
    }

    public int getId() {
        return id;
    }

    public TranslatableField getName() {
        return name;
    }

    public void setName(TranslatableField name) {
        this.name = name;
    }

    public TranslatableField getDescriptionHtml() {
        return descriptionHtml;
    }

    public void setDescriptionHtml(TranslatableField descriptionHtml) {
        this.descriptionHtml = descriptionHtml;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public List<Integer> getLocations() {
        return locations;
    }

    public void setLocations(List<Integer> locations) {
        this.locations = locations;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        writeField(dest, name);
        writeField(dest, descriptionHtml);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeInt(allDay ? 1 : 0);
        // The flag goes first so the reader knows whether a list follows.
        dest.writeInt(locations != null ? 1 : 0);
        if (locations != null) {
            dest.writeList(locations);
        }
        dest.writeString(lastUpdated);
    }

    // A null field is written as a -1 count, so it comes back null rather than empty.
    static void writeField(Parcel dest, TranslatableField field) {
        dest.writeInt(field == null ? -1 : field.size());
        if (field != null) {
            // Each entry goes as its key then its value, the order readField reads them back.
            for (java.util.Map.Entry<String, String> entry : field.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }

    /**
     * Example: a parcel holding 2, key, value, key, value rebuilds a two-entry field; a count of
     * -1 gives null, and 0 gives an empty field.
     */
    static TranslatableField readField(Parcel in) {
        int size = in.readInt();
        if (size < 0) {
            return null;
        }
        TranslatableField field = new TranslatableField();
        for (int i = 0; i < size; i++) {
            field.put(in.readString(), in.readString());
        }
        return field;
    }
}
