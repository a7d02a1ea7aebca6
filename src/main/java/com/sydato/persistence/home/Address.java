/*
 * Address record that Gson fills by the SerializedName keys through the no-argument constructor,
 * and that Android passes between components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the four strings in one order.
 */
package com.sydato.persistence.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The postal address of a guide's venue, as the home feed sends it.
 */
public class Address implements Parcelable {
    @SerializedName("street") private String street;
    @SerializedName("city") private String city;
    @SerializedName("state") private String state;
    @SerializedName("zipcode") private String zipcode;

    public Address() {
    }

    public Address(String street, String city, String state, String zipcode) {
        this.street = street;
        this.city = city;
        this.state = state;
        this.zipcode = zipcode;
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipcode() {
        return zipcode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as street, city, state, zipcode; the Parcel constructor reads in this same
        // order, and swapping two lines would mix up fields without any error.
        dest.writeString(street);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(zipcode);
    }

    /**
     * Reads back in the order writeToParcel wrote; a field written as null comes back null.
     */
    protected Address(Parcel in) {
        street = in.readString();
        city = in.readString();
        state = in.readString();
        zipcode = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild an Address from a Parcel and to make typed
     * arrays of it.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
