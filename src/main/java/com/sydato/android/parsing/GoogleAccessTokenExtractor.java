/*
 * Turns an OAuth token-endpoint JSON body into a Scribe Token. extract checks the body, parses it
 * with org.json and reads access_token, and throwException turns every failure into an
 * OAuthException that quotes the raw body.
 */
package com.sydato.android.parsing;

import org.json.JSONException;
import org.json.JSONObject;
import org.scribe.exceptions.OAuthException;
import org.scribe.extractors.AccessTokenExtractor;
import org.scribe.model.Token;
import org.scribe.utils.Preconditions;

/**
 * Google OAuth Token Extractor for JSON responses.
 */
public class GoogleAccessTokenExtractor implements AccessTokenExtractor {
    private void throwException(String responseBody) {
        throw new OAuthException(
            "Response body is incorrect. Can't extract a token from this: '" + responseBody + "'", null);
    }

    @Override
    public Token extract(String response) {
        Preconditions.checkEmptyString(response, "Response body is incorrect. Can't extract a token from an empty string");
        try {
            JSONObject json = new JSONObject(response);
            if (json.has("access_token")) {
                String token = json.getString("access_token");
                // The token secret is empty, and the whole JSON body is kept as the token's raw
                // response.
                return new Token(token, "", response);
            } else {
                throwException(response);
            }
        } catch (JSONException e) {
            throwException(response);
        }
        // Never reached, because throwException always throws; Java still needs a return statement
        // here.
        return null;
    }
}
