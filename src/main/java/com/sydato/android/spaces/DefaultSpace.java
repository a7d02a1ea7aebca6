/*
 * A Space whose values come from the app's own resources instead of a server. The constructor
 * reads string and boolean resources once into final fields, parses the numeric ID, and loads a
 * default theme from a bundled JSON asset with Gson. The getters then return those stored values,
 * while schema version, description and image are fixed or reused.
 */
package com.sydato.android.spaces;

import android.content.Context;

import com.sydato.android.R;
import com.sydato.persistence.Space;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.ui.theme.AppTheme;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DefaultSpace extends Space {

    private final String UID;
    private final String NAME;
    private final long   ID;
    private final String SSO_URL;
    private final boolean IS_GATED_SSO;
    private final String CUSTOM_AUTH_SOCIAL_PROVIDER;
    private final String SSO_LOGIN_DISPLAY_NAME;
    private final boolean GUIDEBOOK_LOGIN_ENABLED;
    private final boolean NEARBY_GUIDES_ENABLED;
    private final boolean SHOW_MOBILE_ADMIN;
    private final boolean SHOW_GUIDEBOOK_ID;
    private final boolean PASSPHRASE_ENABLED;

    public DefaultSpace(Context context) {
        super();

        UID  = context.getString(R.string.space_uid);
        NAME = context.getString(R.string.app_full_name);
        // Long.parseLong throws NumberFormatException if space_id is not a plain decimal number,
        // which stops construction; for example "42" becomes 42L.
        ID   = Long.parseLong(context.getString(R.string.space_id));

        SSO_URL = context.getString(R.string.gb_sso_login_url);

        IS_GATED_SSO = context.getResources().getBoolean(R.bool.is_gated_sso);
        CUSTOM_AUTH_SOCIAL_PROVIDER = context.getResources().getString(R.string.custom_auth_social_provider);
        SSO_LOGIN_DISPLAY_NAME = context.getResources().getString(R.string.social_provider_display_name);
        GUIDEBOOK_LOGIN_ENABLED = context.getResources().getBoolean(R.bool.guidebook_login_enabled);
        NEARBY_GUIDES_ENABLED = context.getResources().getBoolean(R.bool.nearby_guides_enabled);

        SHOW_MOBILE_ADMIN = context.getResources().getBoolean(R.bool.show_mobile_admin);
        SHOW_GUIDEBOOK_ID = context.getResources().getBoolean(R.bool.show_guidebook_id);

        PASSPHRASE_ENABLED = context.getResources().getBoolean(R.bool.passphrase_enabled);

        // A missing or unreadable theme asset is only logged: the catch prints the stack trace,
        // setTheme is skipped, and the object is still built.
        try {
            InputStream in = context.getAssets().open("themes/theme.json");
            AppTheme defaultTheme = RetrofitProvider.getGson().fromJson(new InputStreamReader(in), AppTheme.class);
            this.setTheme(defaultTheme);
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    @Override
    public String getUid() {
        return UID;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public Long getId() {
        // The primitive field is boxed into a Long on return, so this never yields null.
        return ID;
    }

    @Override
    public Integer getSchemaVersion() {
        // Fixed at 6 for every instance, whatever the resources hold.
        return 6;
    }

    @Override
    public String getDescription() {
        // Reuses the app_full_name value, so the description always equals getName().
        return NAME;
    }

    @Override
    public String getImage() {
        return "image";
    }

    @Override
    public Boolean getShowMobileAdmin() {
        return SHOW_MOBILE_ADMIN;
    }

    @Override
    public Boolean getShowGuidebookId() {
        return SHOW_GUIDEBOOK_ID;
    }

    @Override
    public Boolean getPassphraseEnabled() {
        return PASSPHRASE_ENABLED;
    }

    @Override
    public String getSsoUrl() {
        return SSO_URL;
    }

    @Override
    public Boolean getIsGatedSso() {
        return IS_GATED_SSO;
    }

    @Override
    public String getCustomAuthSocialProvider() {
        return CUSTOM_AUTH_SOCIAL_PROVIDER;
    }

    @Override
    public String getSsoLoginDisplayName() {
        return SSO_LOGIN_DISPLAY_NAME;
    }

    @Override
    public Boolean getGuidebookLoginEnabled() {
        return GUIDEBOOK_LOGIN_ENABLED;
    }

    @Override
    public Boolean getNearbyGuidesEnabled() {
        return NEARBY_GUIDES_ENABLED;
    }
}
