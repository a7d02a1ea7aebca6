/*
 * Models an error body sent by a server, with one subclass per kind of error. Each subclass
 * supplies a string resource id for display and a TYPE constant. getClassForCode turns a numeric
 * error code into the subclass to build. The shared code, message, reason and server time fields
 * are read from JSON by Gson. One subclass also carries profile data that can move between Android
 * components as a Parcelable.
 */
package com.sydato.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public abstract class LegacyErrorResponse {

    /**
     * None of these three values is a key in CLASS_MAP, so getClassForCode returns null for each
     * of them.
     */
    public static int ERROR_CODE_ACCOUNT_ALREADY_EXISTS = 409;

    public static int ERROR_CODE_BAD_REQUEST = 400;

    public static int NOT_FOUND = 404;

    /**
     * Keys are error codes and values are subclasses. Code 4 and any code above 11 have no entry.
     * LegacyErrorUnknown and NetworkLegacyError are not reachable through this map.
     */
    private final static Map<Integer, Class> CLASS_MAP;

    static {
        // The map is filled locally and published once at the end of class initialisation.
        // Insertion order has no effect on a HashMap, so putting 9 before 8 changes nothing.
        final Map<Integer, Class> map = new HashMap<>();
        map.put(1, LegacyErrorResponse.LegacyErrorInvalidMethod.class);
        map.put(2, LegacyErrorResponse.LegacyErrorInvalidInput.class);
        map.put(3, LegacyErrorResponse.LegacyErrorNotAuthorized.class);
        map.put(5, LegacyErrorResponse.LegacyErrorInvalidCredentials.class);
        map.put(6, LegacyErrorResponse.LegacyErrorAlreadyExists.class);
        map.put(7, LegacyErrorResponse.LegacyErrorDoesNotExist.class);
        map.put(9, LegacyErrorResponse.LegacyErrorDoesNotExistData.class);
        map.put(8, LegacyErrorResponse.LegacyErrorNoPermission.class);
        map.put(10, LegacyErrorResponse.LegacyErrorAlreadyExistsData.class);
        map.put(11, LegacyErrorResponse.LegacyErrorTooManyRequests.class);
        CLASS_MAP = map;
    }

    /**
     * There is one constant per subclass below, and each subclass returns its own. Callers can
     * therefore switch on getType instead of testing classes.
     */
    public enum TYPE {
        NETWORK_ERROR,
        INVALID_METHOD,
        INVALID_INPUT,
        NOT_AUTHORIZED,
        INVALID_CREDENTIALS,
        ALREADY_EXISTS,
        ALREADY_EXISTS_DATA,
        UNKNOWN_ERROR,
        DOES_NOT_EXIST,
        NO_PERMISSION,
        DOES_NOT_EXIST_DATA,
        TOO_MANY_REQUESTS
    }

    /**
     * Only deserialisation sets this field, since no method here writes it.
     */
    private int code;

    protected String message;

    protected String reason;

    /**
     * Read from the server_time key. Being a primitive, it stays 0 when the key is absent.
     */
    @SerializedName("server_time")
    protected long serverTime;

    /**
     * Returns null for any code without an entry, so callers must handle null. For example, 7
     * gives LegacyErrorDoesNotExist.class, while 4 or 409 gives null.
     */
    public static Class getClassForCode(int code) {
        if (CLASS_MAP.containsKey(code)) {
            return CLASS_MAP.get(code);
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Each subclass resolves this against the app's R class to pick its user-facing text.
     */
    public abstract int getStringId();

    public long getServerTime() {
        return serverTime;
    }

    public abstract TYPE getType();

    public static class LegacyErrorAlreadyExists extends LegacyErrorResponse {
        @Override
        public int getStringId() {
            return R.string.ALREADY_EXISTS;
        }

        @Override
        public TYPE getType() {
            return LegacyErrorResponse.TYPE.ALREADY_EXISTS;
        }
    }

    public static class LegacyErrorAlreadyExistsData extends LegacyErrorResponse {
        @Override
        public int getStringId() {
            return R.string.ALREADY_EXISTS_DATA;
        }

        @Override
        public TYPE getType() {
            return LegacyErrorResponse.TYPE.ALREADY_EXISTS_DATA;
        }
    }

    public static class LegacyErrorDoesNotExist extends LegacyErrorResponse {
        @Override
        public int getStringId() {
            return R.string.DOES_NOT_EXIST;
        }

        @Override
        public TYPE getType() {
            return TYPE.DOES_NOT_EXIST;
        }
    }

    /**
     * This is the only subclass with a payload. data holds profile fields sent with the error and
     * stays null when nothing fills it.
     */
    public static class LegacyErrorDoesNotExistData extends LegacyErrorResponse {
        private InitialData data;

        @Override
        public int getStringId() {
            return R.string.DOES_NOT_EXIST_DATA;
        }

        @Override
        public TYPE getType() {
            return TYPE.DOES_NOT_EXIST_DATA;
        }

        public InitialData getData() {
            return data;
        }

        /**
         * Every string starts empty, so JSON that omits a key leaves "" rather than null. An
         * explicit JSON null, or null passed to a setter, is still stored as null. That null also
         * survives a parcel round trip, because readString returns what writeString wrote.
         */
        public static class InitialData implements Parcelable {

            @SerializedName("first_name")
            private String firstName = "";

            @SerializedName("last_name")
            private String lastName = "";

            @SerializedName("email")
            private String email = "";

            private String gender = "";

            @SerializedName("avatar")
            private String avatarUrl = "";

            @SerializedName("cover")
            private String coverUrl = "";

            /**
             * Keeps the empty-string defaults for instances built without a parcel.
             */
            public InitialData() {
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public String getCoverUrl() {
                return coverUrl;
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

            public String getLastName() {
                return lastName;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setFirstName(String firstName) {
                this.firstName = firstName;
            }

            public void setLastName(String lastName) {
                this.lastName = lastName;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the six strings in a fixed order that the Parcel constructor reads back in
             * the same order. A new field must be added at the same position in both places, or
             * every later field is read into the wrong slot.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.firstName);
                dest.writeString(this.lastName);
                dest.writeString(this.email);
                dest.writeString(this.gender);
                dest.writeString(this.avatarUrl);
                dest.writeString(this.coverUrl);
            }

            protected InitialData(Parcel in) {
                this.firstName = in.readString();
                this.lastName = in.readString();
                this.email = in.readString();
                this.gender = in.readString();
                this.avatarUrl = in.readString();
                this.coverUrl = in.readString();
            }

            /**
             * Android looks up this CREATOR field to rebuild instances from a parcel. newArray
             * only allocates an array of nulls of the requested size.
             */
            public static final Creator<InitialData> CREATOR = new Creator<InitialData>() {
                @Override
                public InitialData createFromParcel(Parcel source) {
                    return new InitialData(source);
                }

                @Override
                public InitialData[] newArray(int size) {
                    return new InitialData[size];
                }
            };
        }
    }

    /**
     * Code 5 maps here. Its text asks the user for a valid email address and password, rather than
     * using a resource named after the type as the other subclasses do.
     */
    public static class LegacyErrorInvalidCredentials extends LegacyErrorResponse {
        @Override
        public int getStringId() {
            return R.string.PLEASE_ENTER_A_VALID_EMAIL_ADDRESS_AND_PASSWORD;
        }

        @Override
        public TYPE getType() {
            return LegacyErrorResponse.TYPE.INVALID_CREDENTIALS;
        }
    }

    public static class LegacyErrorInvalidInput extends LegacyErrorResponse {
        @Override
        public int getStringId() {
            return R.string.INVALID_INPUT;
        }

        @Override
        public TYPE getType() {
            return LegacyErrorResponse.TYPE.INVALID_INPUT;
        }
    }

    public static class LegacyErrorInvalidMethod extends LegacyErrorResponse {
        @Override
        public int getStringId() {
            return R.string.INVALID_METHOD;
        }

        @Override
        public TYPE getType() {
            return LegacyErrorResponse.TYPE.INVALID_METHOD;
        }
    }

    public static class LegacyErrorNoPermission extends LegacyErrorResponse {
        @Override
        public int getStringId() {
            return R.string.NO_PERMISSION;
        }

        @Override
        public TYPE getType() {
            return LegacyErrorResponse.TYPE.NO_PERMISSION;
        }
    }

    public static class LegacyErrorNotAuthorized extends LegacyErrorResponse {
        @Override
        public int getStringId() {
            return R.string.NOT_AUTHORIZED;
        }

        @Override
        public TYPE getType() {
            return LegacyErrorResponse.TYPE.NOT_AUTHORIZED;
        }
    }

    /**
     * No code in CLASS_MAP points to this class or to NetworkLegacyError. Both can only be created
     * directly, never found through getClassForCode.
     */
    public static class LegacyErrorUnknown extends LegacyErrorResponse {
        @Override
        public int getStringId() {
            return R.string.UNKNOWN_ERROR;
        }

        @Override
        public TYPE getType() {
            return LegacyErrorResponse.TYPE.UNKNOWN_ERROR;
        }
    }

    /**
     * Code 11 maps to this class.
     */
    public static class LegacyErrorTooManyRequests extends LegacyErrorResponse {
        @Override
        public int getStringId() {
            return R.string.TOO_MANY_REQUESTS;
        }

        @Override
        public TYPE getType() {
            return LegacyErrorResponse.TYPE.TOO_MANY_REQUESTS;
        }
    }

    public static class NetworkLegacyError extends LegacyErrorResponse {
        @Override
        public int getStringId() {
            return R.string.NO_DATA_CONNECTION;
        }

        @Override
        public TYPE getType() {
            return LegacyErrorResponse.TYPE.NETWORK_ERROR;
        }
    }
}
