/*
 * Holds the reference form of a space (uid, name and icon renditions), read by Gson and passed
 * between components as a Parcel; unlike the other models here, it is not Serializable.
 */
package com.sydato.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A space as other records refer to it: its id, name and icon.
 */
public class Subspace implements Parcelable {
    public static final Creator<Subspace> CREATOR = new Creator<Subspace>() {
        @Override
        public Subspace createFromParcel(Parcel source) {
            return new Subspace(source);
        }

        @Override
        public Subspace[] newArray(int size) {
            return new Subspace[size];
        }
    };

    @SerializedName("uid")
    private String uid;
    @SerializedName("name")
    private String name;
    @SerializedName("icon_image")
    private ImageSet iconImage;

    public Subspace(String uid, String name, ImageSet iconImage) {
        this.uid = uid;
        this.name = name;
        this.iconImage = iconImage;
    }

    /**
     * Always builds a new ImageSet and fills it from the Parcel, using Image's class loader so
     * that the items come back as Image objects.
     */
    protected Subspace(Parcel in) {
        this.uid = in.readString();
        this.name = in.readString();
        this.iconImage = new ImageSet();
        in.readList(this.iconImage, Image.class.getClassLoader());
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public ImageSet getIconImage() {
        return iconImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(name);
        // The list is written after the two strings, which is the order the Parcel constructor
        // reads it back in.
        dest.writeList(iconImage);
    }
}
