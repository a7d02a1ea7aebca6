/*
 * A read-only collection of Guide objects with lookups by product identifier and by numeric guide
 * id. reInitialize scans the bundles directory, builds a Guide for each usable bundle, replaces
 * the process-wide instance and then posts GuideSetUpdated; get just returns that instance.
 * forSpace filters the current instance through the guide-to-space relations into a new set that
 * is not stored. Until reInitialize has run, get returns null and forSpace returns an empty set.
 */
package com.sydato.persistence.guideset;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;

import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.persistence.InvalidGuideBundle;
import com.sydato.persistence.GuideToSpaceRelation;
import com.sydato.persistence.events.GuideSetUpdated;
import com.sydato.persistence.guide.updater.UpdateController;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.guideset.guide.GuideDownloading;
import com.sydato.persistence.guideset.guide.GuideSummary;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.persistence.home.HomeGuideFactory;
import com.sydato.persistence.migration.GuideSetProvider;
import com.sydato.persistence.spaces.GuideToSpaceRelationWrapper;

import java.io.File;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The guides downloaded to the device, read from the bundles folder. One set serves the process
 * (get); forSpace gives the part of it reached through one space.
 */
public class GuideSet extends AbstractCollection<Guide> implements GuideSetProvider {
    /**
     * Replaced as a whole on each reInitialize, so a set a caller already holds keeps its old
     * guide list.
     */
    private static GuideSet instance;

    private final List<Guide> guides;
    /**
     * Handed to every GuideSummary and Guide built here, and carried over to sets made by
     * forSpace.
     */
    private final Class<? extends BroadcastReceiver> eventReminderReceiver;

    private GuideSet(List<Guide> guides, Class<? extends BroadcastReceiver> eventReminderReceiver) {
        this.guides = guides;
        this.eventReminderReceiver = eventReminderReceiver;
    }

    /** The set of downloaded guides; null until reInitialize has run. */
    public static GuideSet get() {
        return instance;
    }

    /**
     * Reads every bundle on the device again (a folder under bundles/ that holds guide.db, other
     * than a download under way) and posts GuideSetUpdated.
     */
    public static synchronized void reInitialize(Context context, BaseSessionState sessionState, Class<? extends BroadcastReceiver> eventReminderReceiver) {
        // The list is filled completely before it is wrapped and assigned, so get never returns a
        // half-built set.
        List<Guide> guides = new ArrayList<>();
        // File.listFiles returns null when the directory is missing or unreadable; the set is then
        // empty rather than failing.
        File[] folders = GuideBundle.getBundlesDirectory(context).listFiles();
        if (folders != null) {
            for (File folder : folders) {
                // Plain files and folders of downloads still in progress are skipped.
                if (!folder.isDirectory() || GuideBundle.isTemporaryGuideBundleDirectory(folder)) {
                    continue;
                }
                GuideBundle bundle = GuideBundleFactory.get(folder.getName(), context);
                if (bundle instanceof InvalidGuideBundle) {
                    continue;
                }
                GuideSummary summary = new GuideSummary(folder.getName(), context, eventReminderReceiver);
                // A guide without an id or product identifier is left out; Guide.getGuideId parses
                // the id with Integer.parseInt, which throws on null.
                if (summary.id == null || summary.productIdentifier == null) {
                    continue;
                }
                guides.add(new Guide(bundle, summary, (Application) context.getApplicationContext(), eventReminderReceiver));
            }
        }
        // The method is synchronized, so concurrent rescans run one after another and the last one
        // to finish sets the instance.
        instance = new GuideSet(guides, eventReminderReceiver);
        // Posted after the assignment, so listeners that call get see the new set.
        new GuideSetUpdated().post();
    }

    /** The downloaded guides that were reached through the given space. */
    public static GuideSet forSpace(String spaceUid) {
        List<Guide> inSpace = new ArrayList<>();
        GuideSet all = get();
        if (all != null) {
            // A guide with no relation, or whose relation lacks this space, is left out.
            GuideToSpaceRelationWrapper relations = new GuideToSpaceRelationWrapper(com.sydato.persistence.Persistence.APPLICATION);
            for (Guide guide : all) {
                GuideToSpaceRelation relation = relations.getRelation(guide.getProductIdentifier());
                if (relation != null && relation.hasSpace(spaceUid)) {
                    inSpace.add(guide);
                }
            }
        }
        // With no instance yet, this returns an empty set with a null receiver.
        return new GuideSet(inSpace, all != null ? all.eventReminderReceiver : null);
    }

    public Class<? extends BroadcastReceiver> getEventReminderReceiver() {
        return eventReminderReceiver;
    }

    /** The guide with this product identifier, or null. */
    @Override
    public Guide get(String productIdentifier) {
        for (Guide guide : guides) {
            // Linear scan returning the first match; guides without a product identifier are
            // skipped, and a null argument matches nothing.
            if (guide.getProductIdentifier() != null && guide.getProductIdentifier().equals(productIdentifier)) {
                return guide;
            }
        }
        return null;
    }

    /** The guide with this id, or null when it is not downloaded. */
    public Guide getDownloadedWithId(int guideId) {
        for (Guide guide : guides) {
            // getGuideId parses the summary id on each comparison; the first guide with that id
            // wins.
            if (guide.getGuideId() == guideId) {
                return guide;
            }
        }
        return null;
    }

    public boolean contains(int guideId) {
        return getDownloadedWithId(guideId) != null;
    }

    /** True while the guide's bundle is being downloaded or updated. */
    public boolean isGuideDownloading(String productIdentifier) {
        // True either when the entry is a GuideDownloading placeholder or when UpdateController
        // reports an update running for that product identifier.
        return get(productIdentifier) instanceof GuideDownloading || UpdateController.isGuideUpdating(productIdentifier);
    }

    @Override
    public int size() {
        return guides.size();
    }

    @Override
    public Iterator<Guide> iterator() {
        // The iterator comes from an unmodifiable view, so its remove throws; AbstractCollection's
        // remove and clear go through it and throw as well.
        return Collections.unmodifiableList(guides).iterator();
    }

    /** The guides as the home screen shows them. */
    public List<HomeGuide> getHomeIterator() {
        return HomeGuideFactory.utilGuidesToHomeGuides(this);
    }
}
