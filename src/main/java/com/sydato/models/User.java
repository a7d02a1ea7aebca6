/*
 * Holds a user profile read from JSON by Gson, where the name fields accept either snake_case or
 * camelCase keys. The profile can be passed between Android components as a Parcelable or through
 * Java serialisation. The Parcel constructor and writeToParcel must handle fields in exactly the
 * same order and with the same types. Equality and hashing use the legacy user id string, and fall
 * back to the numeric id only when both sides lack one.
 */
package com.sydato.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.util.UserUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class User implements Parcelable, Serializable {
    /**
     * Android uses this to rebuild a User from a parcel through the Parcel constructor.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
    @SerializedName("id")
    protected int id;
    @SerializedName(value = "updated")
    protected long updated;
    @SerializedName(value = "user_id")
    protected String idLegacy;
    @SerializedName(value = "accounts")
    protected List<UserAccount> userAccountList;
    @SerializedName(value = "email")
    protected String email;
    @SerializedName(value = "app_profile")
    protected AppProfile appProfile;
    @SerializedName(value = "phone_number")
    protected String phoneNumber;
    @SerializedName(value = "headline")
    protected String headline;
    /**
     * With alternate, Gson accepts firstName as well as first_name for this field, and likewise
     * lastName for the next.
     */
    @SerializedName(value = "first_name", alternate = {"firstName"})
    protected String firstName;
    @SerializedName(value = "last_name", alternate = {"lastName"})
    protected String lastName;
    @SerializedName(value = "gender")
    protected String gender;
    @SerializedName(value = "avatar")
    protected String avatar;
    @SerializedName(value = "cover")
    protected String cover;
    /**
     * These primitive flags default to false when their keys are missing from the JSON.
     */
    @SerializedName(value = "password_change_needed")
    private boolean changePasswordRequired;
    @SerializedName(value = "user_has_set_password")
    private boolean hasSetPassword;
    @SerializedName(value = "user_accepted_eula")
    private boolean isEulaAccepted;
    /**
     * May be null after reading JSON that lacks user_interests. After a parcel round trip it is
     * never null.
     */
    @SerializedName(value = "user_interests")
    private ArrayList<Integer> interestsIds;

    public User() {
    }

    /**
     * Reads in the exact order writeToParcel writes. That order is phone, updated, legacy id,
     * first name, profile, gender, cover, email, headline, accounts, avatar, last name, id, two
     * flags, then interests. Reordering either side silently puts values into the wrong fields.
     */
    public User(Parcel in) {
        this.phoneNumber = in.readString();
        this.updated = in.readLong();
        this.idLegacy = in.readString();
        this.firstName = in.readString();
        // Passes AppProfile's class loader so the nested Parcelable class can be resolved. The
        // result is null if a null profile was written.
        this.appProfile = in.readParcelable(AppProfile.class.getClassLoader());
        this.gender = in.readString();
        this.cover = in.readString();
        this.email = in.readString();
        this.headline = in.readString();
        // Because writeToParcel writes an empty list in place of null, a null account list becomes
        // an empty list after a round trip.
        this.userAccountList = new ArrayList<>();
        in.readTypedList(this.userAccountList, UserAccount.CREATOR);
        this.avatar = in.readString();
        this.lastName = in.readString();
        this.id = in.readInt();
        // Booleans travel as int, with 1 meaning true. Any other value reads as false.
        this.changePasswordRequired = in.readInt() == 1;
        this.isEulaAccepted = in.readInt() == 1;
        this.interestsIds = in.readArrayList(ArrayList.class.getClassLoader());
    }

    public AppProfile getAppProfile() {
        return appProfile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCover() {
        return cover;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getHeadline() {
        return headline;
    }

    public int getId() {
        return id;
    }

    public ArrayList<Integer> getInterestIds() {
        return interestsIds;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLegacyUserId() {
        return idLegacy;
    }

    /**
     * Name formatting is delegated to UserUtil, using the current first and last names.
     */
    public String getName(Context context) {
        return UserUtil.getName(context, getFirstName(), getLastName());
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public long getUpdated() {
        return updated;
    }

    /**
     * Returns the field itself, so a caller's changes to the list alter this user.
     */
    public List<UserAccount> getUserAccountList() {
        return userAccountList;
    }


    public boolean hasSetPassword() {
        return hasSetPassword;
    }

    public boolean isChangePasswordRequired() {
        return changePasswordRequired;
    }

    public boolean isEulaAccepted() {
        return isEulaAccepted;
    }

    public void setAppProfile(AppProfile appProfile) {
        this.appProfile = appProfile;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHasSetPassword(boolean hasSetPassword) {
        this.hasSetPassword = hasSetPassword;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInterestsIds(ArrayList<Integer> interestsIds) {
        this.interestsIds = interestsIds;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLegacyUserId(String idLegacy) {
        this.idLegacy = idLegacy;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    public void setUserAccountList(List<UserAccount> userAccountList) {
        this.userAccountList = userAccountList;
    }

    /**
     * Two users are the same person when their legacy user ids match, whatever the subclass, so a
     * User and an Attendee made from it are equal; without legacy ids the account ids decide.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof User)) {
            return false;
        }
        User other = (User) o;
        // The numeric id decides only when both legacy ids are null; for example, ids 5 and 5 give
        // true. If just one side has a legacy id, Objects.equals returns false.
        if (idLegacy == null && other.idLegacy == null) {
            return id == other.id;
        }
        return Objects.equals(idLegacy, other.idLegacy);
    }

    /**
     * Hashes only the legacy id, so every user without one hashes to 0. Users that are equal by
     * legacy id still share a hash, as equals requires.
     */
    @Override
    public int hashCode() {
        return idLegacy != null ? idLegacy.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getPhoneNumber());
        dest.writeLong(this.getUpdated());
        dest.writeString(this.getLegacyUserId());
        dest.writeString(this.getFirstName());
        dest.writeParcelable(this.getAppProfile(), flags);
        dest.writeString(this.getGender());
        dest.writeString(this.getCover());
        dest.writeString(this.getEmail());
        dest.writeString(this.getHeadline());
        // A null list is written as an empty one because the Parcel constructor always calls
        // readTypedList, which needs a list in the stream.
        if (this.getUserAccountList() != null) {
            dest.writeTypedList(this.getUserAccountList());
        } else {
            dest.writeTypedList(new ArrayList<UserAccount>());
        }
        dest.writeString(this.getAvatar());
        dest.writeString(this.getLastName());
        dest.writeInt(this.getId());
        // The flags must stay in this position, after id and before the interests list, to match
        // the order the Parcel constructor reads.
        dest.writeInt(this.isChangePasswordRequired() ? 1 : 0);
        dest.writeInt(this.isEulaAccepted() ? 1 : 0);
        // As with the accounts, null is replaced by an empty list so readArrayList in the
        // constructor always finds one.
        if (this.getInterestIds() != null) {
            dest.writeList(this.getInterestIds());
        } else {
            dest.writeList(new ArrayList<Integer>());
        }

    }
}
