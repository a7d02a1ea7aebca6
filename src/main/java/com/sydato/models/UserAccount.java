/*
 * Holds the provider of one of a user's sign-in accounts, read by Gson from the provider key; User
 * keeps a list of these, and the Attendee copy constructor shares that list.
 */
package com.sydato.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One sign-in account of a user; the provider is "guidebook" for a password account and the
 * identity provider's name for single sign-on.
 */
public class UserAccount implements Parcelable, Serializable {
    public static final Creator<UserAccount> CREATOR = new Creator<UserAccount>() {
        @Override
        public UserAccount createFromParcel(Parcel source) {
            return new UserAccount(source);
        }

        @Override
        public UserAccount[] newArray(int size) {
            return new UserAccount[size];
        }
    };

    @SerializedName("provider")
    private String provider;

    public UserAccount() {
    }

    /**
     * The provider is the only field, so the Parcel carries a single string, written and read the
     * same way.
     */
    protected UserAccount(Parcel in) {
        this.provider = in.readString();
    }

    public String getProvider() {
        return provider;
    }

    @Override
    public int describeContents() {
        // Zero because nothing in the Parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(provider);
    }
}
