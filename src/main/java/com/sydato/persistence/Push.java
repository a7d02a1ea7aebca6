/*
 * Base for the push-notification client: subclasses do the actual channel subscription and
 * registration-id handling, while this class decides which channels to hold. refresh builds the
 * full set each time: the app channel, the user channel when a user with a nonzero id is logged
 * in, and one channel per guide whose push preference is on. It then passes that set to subscribe.
 * It runs when a GuideSetUpdated event arrives after initialize has registered the instance on the
 * default EventBus. PushPreferences also calls it through the static instance set by
 * setPushImplementation.
 */
package com.sydato.persistence;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.text.TextUtils;

import com.sydato.models.User;
import com.sydato.persistence.events.GuideSetUpdated;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

abstract public class Push {
    public static interface GuideAccessProvider {
        boolean userHasAccess(Guide guide, User user);
    }

    abstract public void subscribe(Set<String> channels);
    abstract public String getRegID();
    abstract public void onNewRegID(String regId);

    private final PushPreferences prefs;
    private static Push ourInstance;
    private final CurrentUserProvider currentUserProvider;
    private final String appChannel;

    protected Push(Context context, CurrentUserProvider currentUserProvider, GuideAccessProvider guideAccessProvider) {
        prefs = new PushPreferences(context);
        this.currentUserProvider = currentUserProvider;
        this.appChannel = makeAppChannel(context);
        this.guideAccessProvider = guideAccessProvider;
    }

    private final GuideAccessProvider guideAccessProvider;

    /**
     * Returns the instance set by setPushImplementation, or null before that call.
     */
    public static Push get() {
        return ourInstance;
    }

    private String makeAppChannel(Context context) {
        return "a" + context.getString(R.string.app_id);
    }

    /**
     * Guide channels are the guide id prefixed with g; e.g. guide 42 gives g42.
     */
    public static String makeGuideChannel(int guideId) {
        return "g" + guideId;
    }

    private String makeUserChannel() {
        // A logged-in user with id 7 yields gu7; a user id of 0 gets no channel.
        if (currentUserProvider.userLoggedIn() && currentUserProvider.getCurrentUser().getId() != 0) {
            return "gu" + currentUserProvider.getCurrentUser().getId();
        }
        return null;
    }

    public static void setPushImplementation(Push instance) {
        ourInstance = instance;
    }

    public void initialize(Context context) {
        // register for events
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            // ignored, e.g. when already registered
        }
    }

    /**
     * POSTING delivers on the thread that posted the event, so refresh and subscribe run on that
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(GuideSetUpdated event) {
        refresh();
    }

    public void refresh() {
        Set<String> channels = new HashSet<>();
        channels.add(appChannel);

        String userChannel = makeUserChannel();
        if (!TextUtils.isEmpty(userChannel)) {
            channels.add(userChannel);
        }

        // subscribe to guide channels if push is enabled for a guide
        for (Guide guide : GuideSet.get()) {
            int guideId = guide.getGuideId();
            // Preferences default to enabled, so a guide never toggled still gets its channel.
            if (prefs.isPushEnabled(guideId)) {
                channels.add(makeGuideChannel(guide.getGuideId()));
            }
        }
        subscribe(channels);
    }
}
