/*
 * Static hooks the app calls when its state changes. They write the shared state in GlobalsUtil,
 * BaseSessionState, preferences and caches, and only then notify, so listeners see the new state.
 * Sign-in and sign-out mirror each other: each resets the token, the cached user and
 * GlobalsUtil.CURRENT_USER, and each posts CurrentUserUpdatedEvent last.
 */
package com.sydato.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.sydato.android.attendance.util.RegisterUserManager;
import com.sydato.android.billing.BillingManager;
import com.sydato.android.cache.CurrentUserCache;
import com.sydato.android.model.LegacyUserSignInResponse;
import com.sydato.attendees.CurrentUserPublicVisibilityEvents;
import com.sydato.attendees.PublicVisibilityApi;
import com.sydato.models.Attendee;
import com.sydato.permissions.PermissionManager;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.Space;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.util.Constants;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.util.eventbus.CurrentUserUpdatedEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app-wide state changes: the first launch, a guide opened or closed, the user signed in or
 * out.
 */
public class AppStateUtil {

    /**
     * True only the first time it is asked after installation; the answer is recorded at once.
     */
    public static boolean isFirstLaunch(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The flag is written before true is returned, so a second call answers false even in the
        // same process; apply changes the preferences in memory at once and writes them to disk
        // later.
        if (preferences.getBoolean(Constants.APP_NOT_FIRST_LAUNCH, false)) {
            return false;
        }
        preferences.edit().putBoolean(Constants.APP_NOT_FIRST_LAUNCH, true).apply();
        return true;
    }

    /**
     * The guide becomes the open one; a signed-in user not yet registered there is registered, the
     * user's permissions in it are fetched, and the session is reported for billing.
     */
    public static void onGuideOpen(Context context, Guide guide) {
        GlobalsUtil.setGuide(guide);
        PermissionManager.getInstance().checkPermissions(guide);
        if (RegisterUserManager.get().shouldRegisterUser(guide)) {
            RegisterUserManager.get().registerUser(guide);
        }
        // background: a guide's opening is a usage session, reported as a billing ping.
        Space space = SpacesManager.get().getCurrentSpace();
        // With no current space, the billing call still happens and gets a null space uid; the
        // guide's product identifier names the session.
        new BillingManager(context).onSessionStart(guide.getProductIdentifier(), space == null ? null : space.getUid());
    }

    /** No guide is open any more. */
    public static void onGuideClosed() {
        GlobalsUtil.resetIsInGuide();
    }

    /**
     * Starts the session of a signed-in user: the JWT becomes the session token (marked "JWT"),
     * the user is cached as the current user, and the screens showing the user hear of it.
     */
    public static void onUserSignedIn(LegacyUserSignInResponse.Data data, Context context) {
        // The stored value carries the "JWT " prefix before the raw token, so the value handed to
        // requests, as in LikeSync and FeedUtil, already includes the scheme.
        BaseSessionState.getInstance().setData("JWT " + data.getJwt());
        CurrentUserCache cache = new CurrentUserCache(context);
        // The old user is deleted first, so the cache never holds a previous user next to the new
        // one; with no user in the response, the cache stays empty and CURRENT_USER becomes null.
        cache.deleteAll();
        if (data.getUser() != null) {
            cache.write(data.getUser());
        }
        GlobalsUtil.CURRENT_USER = data.getUser();
        // Posted after the token, the cache and the global are set, so listeners read the new
        // user.
        new CurrentUserUpdatedEvent().post();
    }

    /**
     * Ends the session: the token and the cached user are dropped, and the screens showing the
     * user hear of it.
     */
    public static void onUserSignedOut(Context context) {
        // A null token makes LikeSync's empty-token check end its sync early.
        BaseSessionState.getInstance().setData(null);
        new CurrentUserCache(context).deleteAll();
        GlobalsUtil.CURRENT_USER = null;
        new CurrentUserUpdatedEvent().post();
    }

    /**
     * Reads again from the server whether the signed-in user shows in the guide's attendee list,
     * after a screen where the user may have changed it.
     */
    public static void checkPublicVisibilityForGuide(Context context, long guideId) {
        // When the user is signed out, no request is made and the stored visibility is left as it
        // is.
        if (!BaseSessionState.getInstance().isUserLoggedIn()) {
            return;
        }
        // The guide id is narrowed to the int that the API takes.
        RetrofitProvider.newBuilderApi(PublicVisibilityApi.class).getPublicVisibility((int) guideId)
                .enqueue(new Callback<Attendee>() {
                    @Override
                    public void onResponse(@NonNull Call<Attendee> call, @NonNull Response<Attendee> response) {
                        Attendee attendee = response.body();
                        if (response.isSuccessful() && attendee != null) {
                            // The attendee's checked-in flag is what gets stored as the guide's
                            // visibility, keyed by the long guide id.
                            CurrentUserPublicVisibilityEvents.getInstance().setPublicVisibility(guideId, attendee.isCheckedIn());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Attendee> call, @NonNull Throwable t) {
                        // The last known visibility stays.
                    }
                });
    }
}
