/*
 * Custom Gson deserializer for sign-in response data. It reads the jwt string and the nested user
 * object, which it passes back to the Gson context as a User, plus three optional flags. It then
 * copies all of them into a new LegacyUserSignInResponse.Data.
 */
package com.sydato.android.parsing;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sydato.android.model.LegacyUserSignInResponse;
import com.sydato.models.User;

import java.lang.reflect.Type;

public class UserSignInResponseDataDeserializer
        implements JsonDeserializer<LegacyUserSignInResponse.Data> {

    private static final String USER = "user";
    private static final String JWT = "jwt";
    private static final String PASSWORD_CHANGE_NEEDED = "password_change_needed";
    private static final String NEEDS_COMPLETE_PROFILE = "needs_complete_profile";
    private static final String TWO_FACTOR_AUTH_ENABLED = "two_factor_auth_enabled";

    @Override
    public LegacyUserSignInResponse.Data deserialize(
            final JsonElement json,
            final Type typeOfT,
            final JsonDeserializationContext context) throws JsonParseException {

        JsonObject jsonObject = json.getAsJsonObject();
        JsonObject userJsonObject = jsonObject.getAsJsonObject(USER);

        LegacyUserSignInResponse.Data data = new LegacyUserSignInResponse.Data();

        User user = null;
        // jwt is required: if the member is missing, get returns null and getAsString throws a
        // NullPointerException.
        String jwt = jsonObject.get(JWT).getAsString();
        // Passing the nested object to the context lets any User adapters registered with Gson
        // apply to it.
        user = context.deserialize(userJsonObject, User.class);
        boolean passwordChangeNeeded = false;
        boolean needsCompleteProfile = false;
        boolean twoFactorAuthEnabled = false;
        // Each flag is optional and stays false when its member is absent, so
        // {"jwt":"t","user":{}} yields all three flags false.
        if (jsonObject.has(PASSWORD_CHANGE_NEEDED)) {
            passwordChangeNeeded = jsonObject.get(PASSWORD_CHANGE_NEEDED).getAsBoolean();
        }

        if (jsonObject.has(NEEDS_COMPLETE_PROFILE)) {
            needsCompleteProfile = jsonObject.get(NEEDS_COMPLETE_PROFILE).getAsBoolean();
        }

        if (jsonObject.has(TWO_FACTOR_AUTH_ENABLED)) {
            twoFactorAuthEnabled = jsonObject.get(TWO_FACTOR_AUTH_ENABLED).getAsBoolean();
        }

        data.setJwt(jwt);
        data.setUser(user);
        data.setPasswordChangeNeeded(passwordChangeNeeded);
        // The needs_complete_profile member feeds the CompleteProfileNeeded setter.
        data.setCompleteProfileNeeded(needsCompleteProfile);
        data.setTwoFactorAuthEnabled(twoFactorAuthEnabled);

        return data;
    }
}
