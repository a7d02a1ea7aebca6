/*
 * Venue record that Gson fills from the home feed by the SerializedName keys, and that travels as
 * a Parcelable with its nested Address. writeToParcel and the Parcel constructor must keep the
 * order name, address, latitude, longitude.
 */
package com.sydato.persistence.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A guide's venue as the home feed sends it: its name, address and position.
 */
public class Venue implements Parcelable {
    @SerializedName("name") private String name;
    @SerializedName("address") private Address address;
    @SerializedName("latitude") private Double latitude;
    @SerializedName("longitude") private Double longitude;

    public Venue() {
    }

    public Venue(String name, Address address, Double latitude, Double longitude) {
        this.name = name;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public Address getAddress() {
        return address;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // writeParcelable records the Address class with its data, so the reading side needs a
        // class loader; a null address is allowed.
        dest.writeParcelable(address, flags);
        // writeValue tags each value with its type, so a null coordinate comes back as null;
        // writeDouble could not carry null.
        dest.writeValue(latitude);
        dest.writeValue(longitude);
    }

    protected Venue(Parcel in) {
        name = in.readString();
        // Reads follow the write order; the class loader lets the Parcel recreate the Address
        // written by writeParcelable.
        address = in.readParcelable(Address.class.getClassLoader());
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Creator<Venue> CREATOR = new Creator<Venue>() {
        @Override
        public Venue createFromParcel(Parcel source) {
            return new Venue(source);
        }

        @Override
        public Venue[] newArray(int size) {
            return new Venue[size];
        }
    };
}
