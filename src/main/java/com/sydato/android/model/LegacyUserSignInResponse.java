/*
 * Models the legacy sign-in reply that Gson parses. The top-level object only wraps the data
 * field, and Data holds the user, the JWT and three flags for steps still owed. Data can be
 * written to a Parcel and read back, and writeToParcel and the Parcel constructor must keep the
 * same field order: user, jwt, then the three flags, each as one byte.
 */
package com.sydato.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.User;

/**
 * Reply of the legacy sign-in: the signed-in user with a JWT and the steps the sign-in still
 * needs, under "data". The data travels between screens as a Parcelable.
 */
public class LegacyUserSignInResponse {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Parcelable {

        /**
         * Android uses this to rebuild Data from a Parcel; newArray only makes an empty array of
         * the asked size.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        private User user;
        private String jwt;
        private boolean passwordChangeNeeded;
        private boolean completeProfileNeeded;
        private boolean twoFactorAuthEnabled;

        /**
         * The empty constructor lets Gson and other code build a Data by hand, as AccountManager
         * does, before setting its fields.
         */
        public Data() {
        }

        /**
         * Reads in exactly the order writeToParcel writes; adding or moving a field in one without
         * the other shifts every later value.
         */
        protected Data(Parcel in) {
            // The User class loader lets the parcel find User's creator.
            user = in.readParcelable(User.class.getClassLoader());
            jwt = in.readString();
            // A byte of 0 means false, and any other value means true.
            passwordChangeNeeded = in.readByte() != 0;
            completeProfileNeeded = in.readByte() != 0;
            twoFactorAuthEnabled = in.readByte() != 0;
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        public String getJwt() {
            return jwt;
        }

        public void setJwt(String jwt) {
            this.jwt = jwt;
        }

        public boolean isPasswordChangeNeeded() {
            return passwordChangeNeeded;
        }

        public void setPasswordChangeNeeded(boolean passwordChangeNeeded) {
            this.passwordChangeNeeded = passwordChangeNeeded;
        }

        public boolean isCompleteProfileNeeded() {
            return completeProfileNeeded;
        }

        public void setCompleteProfileNeeded(boolean completeProfileNeeded) {
            this.completeProfileNeeded = completeProfileNeeded;
        }

        public boolean isTwoFactorAuthEnabled() {
            return twoFactorAuthEnabled;
        }

        public void setTwoFactorAuthEnabled(boolean twoFactorAuthEnabled) {
            this.twoFactorAuthEnabled = twoFactorAuthEnabled;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so there are no special contents to report.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(user, flags);
            dest.writeString(jwt);
            dest.writeByte((byte) (passwordChangeNeeded ? 1 : 0));
            dest.writeByte((byte) (completeProfileNeeded ? 1 : 0));
            dest.writeByte((byte) (twoFactorAuthEnabled ? 1 : 0));
        }
    }
}
