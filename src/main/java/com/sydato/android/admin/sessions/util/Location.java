/*
 * Holds one location of the guide as Gson reads it from the server and carries it between screens
 * as a Parcelable. The parcel keeps the id, the name through Session's field helpers, and only the
 * address text, read back in the order it was written.
 */
package com.sydato.android.admin.sessions.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.TranslatableField;

/**
 * A place of the guide as the server's locations API sends it (LocationsApi): its id, name and
 * address. It travels between the admin session screens as a Parcelable.
 */
public class Location implements Parcelable {
    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {
            return new Location(source);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private TranslatableField name;
    @SerializedName("address")
    private Address address;

    /**
     * Reads in writeToParcel's order: the id, then the name's count and key-value pairs, then the
     * address text.
     */
    protected Location(Parcel in) {
        id = in.readInt();
        name = Session.readField(in);
        String text = in.readString();
        // A null string means there was no address or one without text; either comes back as no
        // Address at all.
        if (text != null) {
            address = new Address();
            address.address = text;
        }
    }

    public int getId() {
        return id;
    }

    public TranslatableField getName() {
        return name;
    }

    public Address getAddress() {
        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        Session.writeField(dest, name);
        dest.writeString(address == null ? null : address.address);
    }

    /**
     * Only the address text is read from the server's address object.
     */
    public static class Address {
        @SerializedName("address")
        private String address;

        public String getAddress() {
            return address;
        }
    }
}
