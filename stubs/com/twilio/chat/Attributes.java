// Stand-in for the Twilio Chat SDK (not served here): the JSON attributes of a message, member or
// user in the chat client.
package com.twilio.chat;

import org.json.JSONObject;

/**
 * The real class also holds arrays, strings, numbers and booleans.
 */
public class Attributes {
    private final JSONObject json;

    public Attributes(JSONObject json) {
        this.json = json;
    }

    /** Empty attributes, {}. */
    static Attributes empty() {
        return new Attributes(new JSONObject());
    }

    public JSONObject getJSONObject() {
        return json;
    }
}
