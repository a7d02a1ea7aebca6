/*
 * Holds the professional part of a user's profile: employer, role, website, contact address and
 * social handles. Gson fills it from the snake_case keys in the annotations, and it moves between
 * Android components as a Parcel or is stored as a Serializable. The Parcel constructor and
 * writeToParcel must handle the nine strings in exactly the same order, because a Parcel is read
 * back by position with no field names. Only company and position can be changed after
 * construction; the other fields come only from JSON or a Parcel.
 */
package com.sydato.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The professional details on a user's profile.
 */
public class AppProfile implements Parcelable, Serializable {
    /**
     * Android uses this creator to rebuild an AppProfile from a Parcel; newArray only allocates
     * the array, and every slot starts null.
     */
    public static final Creator<AppProfile> CREATOR = new Creator<AppProfile>() {
        @Override
        public AppProfile createFromParcel(Parcel source) {
            return new AppProfile(source);
        }

        @Override
        public AppProfile[] newArray(int size) {
            return new AppProfile[size];
        }
    };

    @SerializedName("company")
    private String company;
    @SerializedName("position")
    private String position;
    @SerializedName("website")
    private String website;
    @SerializedName("contact_email")
    private String contactEmail;
    @SerializedName("twitter_social_handle")
    private String twitterSocialHandle;
    @SerializedName("twitter_social_url")
    private String twitterSocialUrl;
    @SerializedName("linkedin_social_handle")
    private String linkedinSocialHandle;
    @SerializedName("linkedin_social_url")
    private String linkedinSocialUrl;
    @SerializedName("facebook_social_handle")
    private String facebookSocialHandle;

    public AppProfile() {
    }

    /**
     * Leaves all five social fields null, because only JSON or a Parcel fills them.
     */
    public AppProfile(String company, String position, String website, String contactEmail) {
        this.company = company;
        this.position = position;
        this.website = website;
        this.contactEmail = contactEmail;
    }

    /**
     * Reads in the same order writeToParcel writes; a field added to one must go to the same
     * position in the other, or every later string shifts into the wrong field.
     */
    protected AppProfile(Parcel in) {
        this.company = in.readString();
        this.position = in.readString();
        this.website = in.readString();
        this.contactEmail = in.readString();
        this.twitterSocialHandle = in.readString();
        this.twitterSocialUrl = in.readString();
        this.linkedinSocialHandle = in.readString();
        this.linkedinSocialUrl = in.readString();
        this.facebookSocialHandle = in.readString();
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getWebsite() {
        return website;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getTwitterSocialHandle() {
        return twitterSocialHandle;
    }

    public String getTwitterSocialUrl() {
        return twitterSocialUrl;
    }

    public String getLinkedinSocialHandle() {
        return linkedinSocialHandle;
    }

    public String getLinkedinSocialUrl() {
        return linkedinSocialUrl;
    }

    public String getFacebookSocialHandle() {
        return facebookSocialHandle;
    }

    @Override
    public int describeContents() {
        // Zero because nothing written to the Parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(company);
        dest.writeString(position);
        dest.writeString(website);
        dest.writeString(contactEmail);
        dest.writeString(twitterSocialHandle);
        dest.writeString(twitterSocialUrl);
        dest.writeString(linkedinSocialHandle);
        dest.writeString(linkedinSocialUrl);
        dest.writeString(facebookSocialHandle);
    }
}
