/*
 * Rotates sponsor banners for one guide across every SponsorView registered for it, with one
 * shared controller per guide id. A count of showing views decides whether the timer runs:
 * addShowing starts the current item, and removeShowing pauses it once the count reaches zero.
 * Each CurrentItem holds one sponsor and its remaining display time on the main-thread handler.
 * When that time runs out, the item asks persistence for the next sponsor, installs a new
 * CurrentItem and starts it, which pushes the sponsor to every view.
 */
package com.sydato.android.feature.container.view.sponsor;

import com.sydato.android.app.activity.guide.container.SponsorView;
import android.os.Handler;
import android.os.Looper;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.GuideSponsor;
import com.sydato.persistence.util.GlobalsUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class SponsorController {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Entries are never removed, so every view of one guide shares the same controller for the
     * life of the process.
     */
    private static final Map<Long, SponsorController> schedulers = new HashMap<>();

    private final long guideId;
    /**
     * Weakly keyed, so views that are garbage collected drop out without an explicit removal.
     */
    private final Set<SponsorView> views = Collections.newSetFromMap(new WeakHashMap<SponsorView, Boolean>());
    /**
     * Number of views currently showing; the timer runs while this count is above zero.
     */
    private final AtomicInteger visibleCount = new AtomicInteger();

    private CurrentItem currentItem;

    private SponsorController(long guideId ) {
        this.guideId = guideId;
    }

    public static SponsorController get(long guideId) {
        if (!schedulers.containsKey(guideId)) {
            schedulers.put(guideId, new SponsorController(guideId));
        }
        return schedulers.get(guideId);
    }

    @SuppressWarnings("WeakerAccess")
    private static int getDuration(GuideSponsor guideSponsor) {
        if (guideSponsor == null) {
            return 0;
        }

        int weight = guideSponsor.getWeight();
        if (weight <= 0) {
            weight = 5;
        }
        return Math.max(weight * 1000, 0);
    }

    public void addView(SponsorView sponsorView ) {
        views.add(sponsorView);
        // A view registered late still gets the sponsor already on screen; null hides it.
        sponsorView.setItem(currentItem == null ? null : currentItem.item );
    }

    public void addShowing() {
        if (visibleCount.incrementAndGet() > 0) {
            if (currentItem == null) {
                // Empty placeholder: its duration is 0, so its first run comes at once and picks a
                // random sponsor.
                currentItem = new CurrentItem(null);
            }
            currentItem.start();
        }
    }

    public void removeShowing() {
        if (visibleCount.decrementAndGet() <= 0) {
            if (currentItem != null) {
                currentItem.pause();
            }
        }
    }

    private class CurrentItem implements Runnable {

        private final GuideSponsor item;
        private long remaining;
        private long started;
        private boolean running;
        private boolean done;

        @SuppressWarnings("RedundantFieldInitialization")
        public CurrentItem( GuideSponsor guideSponsor ) {
            running = false;
            done = false;
            item = guideSponsor;
            started = 0;
            remaining = getDuration(guideSponsor);
        }

        public void pause() {

            if (!running || started == 0 || done) {
                return;
            }

            HANDLER.removeCallbacks(this);

            long now = System.currentTimeMillis();
            // For example, 5000 ms remaining and a pause 2000 ms after starting leave 3000 ms for
            // the next start.
            remaining = Math.max(remaining - (now - started), 0);
            running = false;
        }

        // Picks the next sponsor (a random one if none is shown yet) and starts showing it
        public void run() {
            if (!running || done ) {
                return;
            }

            GuideSponsor guideSponsor = null;
            if (item == null) {
                long count = Persistence.SPONSOR_PERSISTENCE.get(guideId).size(guideId);
                // Uniform index from 0 to count minus 1.
                int index = (int) (Math.random() * count);
                guideSponsor = Persistence.SPONSOR_PERSISTENCE.get(guideId).nextByIndex(guideId, index);
            } else {
                guideSponsor = Persistence.SPONSOR_PERSISTENCE.get(guideId).next(guideId, item.getId());
            }

            // When no sponsor comes back, currentItem stays this done item and start ignores it,
            // so rotation stops.
            if (guideSponsor != null) {
                currentItem = new CurrentItem(guideSponsor);
                currentItem.start();
            }
            running = false;
            done = true;
        }

        public void start() {
            if (!running && !done) {
                // Only the first start shows the item and records BannerPresented; a resume after
                // a pause just reposts the timer.
                if (started == 0) {
                    for (SponsorView sponsorView : views) {
                        sponsorView.setItem(item);
                    }
                    if (item != null) {
                        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                                .setEvent("BannerPresented")
                                .addProperty("sponsor_id", item.getId())
                                .addProperty("guide_id", guideId)
                                .build(), GlobalsUtil.GUIDE_OWNER_ID);
                    }
                }
                HANDLER.postDelayed(this, remaining);
                // Reset on every start, so pause subtracts only the time since this resume.
                started = System.currentTimeMillis();
                running = true;
            }
        }
    }
}
