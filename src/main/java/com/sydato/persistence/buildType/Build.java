/*
 * Picks and exposes build-specific behaviour from resources compiled into the app. getBuild reads
 * the build_type integer and returns the matching subclass, which callers then drive through
 * initializeBuild and launchApp. Static helpers read the same resources for app identity, feature
 * flags and localized messages. The login and nearby-guide checks ask SpacesManager's current
 * space first and fall back to resource flags. Package info is cached in a shared static field
 * after the first successful lookup.
 */
package com.sydato.persistence.buildType;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.sydato.common.R;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.util.SharedPreferencesUtil;

public abstract class Build {

    /**
     * Codes for the build_type integer resource, compared by getBuild and the isNormal,
     * isStandalone and isEnterprise checks.
     */
    public static final int NORMAL = 0;
    public static final int STANDALONE = 1;
    public static final int ENTERPRISE = 2;
    private Context context;

    /**
     * Static cache shared by all callers, filled lazily by getPackageInfo.
     */
    public static PackageInfo packageInfo;

    /**
     * With build_type 1 this returns a StandaloneBuild. Any value other than 0, 1 or 2 gives an
     * InvalidBuild, so callers always get a non-null object.
     */
    public static Build getBuild(Context context) {
        switch (Build.getBuildType(context)) {
            case Build.ENTERPRISE:
                return new EnterpriseBuild(context);
            case Build.STANDALONE:
                return new StandaloneBuild(context);
            case Build.NORMAL:
                return new NormalBuild(context);
            default:
                return new InvalidBuild(context);
        }
    }

    protected Build(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    public abstract void initializeBuild();
    public abstract void launchApp();

    public static String getAppId(Context context) {
        return context.getString(R.string.app_id);
    }

    public static int getBuildType(Context context) {
        return context.getResources().getInteger(R.integer.build_type);
    }

    public static String getAppName(Context context) {
        return context.getString(R.string.application_name);
    }

    /**
     * If the name equals the literal checked here it is returned unchanged. Any other name, say
     * "Expo", is formatted into the APP_NAME_PHRASE resource with "Expo" as its argument.
     */
    public static String getAppNameInSentence(Context context) {
        String appName = getAppName(context);
        if (!appName.equals("Guidebook")) {
            appName = context.getString(R.string.APP_NAME_PHRASE, appName);
        }
        return appName;
    }

    public static String getStringLinkUnsupported(Context context) {
        return context.getString(R.string.MOD_NOT_SUPPORTED, getAppNameInSentence(context));
    }

    public static String getStringModNotSupported(Context context) {
        return context.getString(R.string.MOD_NOT_SUPPORTED, getAppNameInSentence(context));
    }

    public static String getStringUpdateNeeded(Context context) {
        return context.getString(R.string.NEED_UPDATE, getAppNameInSentence(context));
    }

    public static boolean isEnterprise(Context context) {
        return getBuildType(context) == ENTERPRISE;
    }

    public static boolean isStandalone(Context context) {
        return getBuildType(context) == STANDALONE;
    }

    public static boolean isNormal(Context context) {
        return getBuildType(context) == NORMAL;
    }

    public static boolean isUseGoogleMaps(Context context) {
        return context.getResources().getBoolean(R.bool.google_maps);
    }

    public static String getCommitHash(Context context) {
        return context.getString(R.string.commit_hash);
    }

    /**
     * After the first success, later calls return the cached object without asking the
     * PackageManager. On NameNotFoundException the trace is printed and null is returned; the
     * cache stays null, so the next call tries again.
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            if (packageInfo == null) {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            }

            return packageInfo;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true when the current space enables login or has a non-empty SSO URL. A
     * NullPointerException anywhere in that lookup, such as no current space or a null SSO URL,
     * falls back to the guidebook_login_enabled resource.
     */
    public static boolean isLoginEnabled(Context context) {
        try {
            boolean guidebookLoginEnabled = SpacesManager.get().getCurrentSpace().getGuidebookLoginEnabled();
            boolean hasSSO = !SpacesManager.get().getCurrentSpace().getSsoUrl().isEmpty();

            return guidebookLoginEnabled || hasSSO;
        } catch (NullPointerException e) {
            return context.getResources().getBoolean(R.bool.guidebook_login_enabled);
        }
    }

    public static boolean isFacebookProviderEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.facebook_social_linking_enabled);
    }

    public static boolean isLinkedInProviderEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.linkedin_social_linking_enabled);
    }

    public static boolean isTwitterProviderEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.twitter_social_linking_enabled);
    }

    /**
     * True if at least one of the three provider flags is set.
     */
    public static boolean isSocialLinkingEnabled(Context context) {
        return isFacebookProviderEnabled(context)
                || isLinkedInProviderEnabled(context)
                || isTwitterProviderEnabled(context);
    }

    /**
     * Same fallback as isLoginEnabled: the space's setting wins, and the resource flag is used
     * only if the lookup throws a NullPointerException.
     */
    public static boolean isNearbyGuidesEnabled(Context context) {
        try {
            return SpacesManager.get().getCurrentSpace().getNearbyGuidesEnabled();
        } catch (NullPointerException e) {
            return context.getResources().getBoolean(R.bool.nearby_guides_enabled);
        }
    }

    public static boolean hasAgreementSplash(Context context) {
        return !TextUtils.isEmpty(context.getString(R.string.agreement_url));
    }

    public static boolean isAgreementAccepted(Context context) {
        return SharedPreferencesUtil.getBooleanPreference(context, "splash", "agreed");
    }

    /**
     * The splash is due only when an agreement URL is configured and the "agreed" flag in the
     * "splash" preferences is not yet true.
     */
    public static boolean shouldShowAgreementSplash(Context context) {
        return hasAgreementSplash(context)
            && !isAgreementAccepted(context);
    }

    /**
     * Passes the resource product identifier to the factory's get-or-create call and discards the
     * returned bundle.
     */
    public static void initializeStandalone(Context context) {
        String productIdentifier = context.getString(R.string.standalone_product_identifier);
        // The guide id is read but not used here
        context.getResources().getInteger(R.integer.standalone_guide_id);

        GuideBundleFactory.getExistingOrCreateFromAssets(productIdentifier, context);
    }
}
