/*
 * Keeps a StateFlow of the current space and the guides downloaded for it, built from
 * SpacesManager and GuideSet. The constructor reads a first snapshot and then registers on the
 * default EventBus. After that, every space switch, spaces update or guide-set update rebuilds the
 * whole snapshot on the main thread. getDownloadedGuide searches the latest snapshot instead of
 * the live guide set, so it reflects the state as of the last of those events.
 */
package com.sydato.persistence.managers;

import com.sydato.common.di.IoDispatcher;
import com.sydato.models.Subspace;
import com.sydato.persistence.Space;
import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.events.GuideSetUpdated;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.persistence.spaces.SpaceResolver;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.spaces.events.SpaceChangedEvent;
import com.sydato.persistence.spaces.events.SpacesUpdatedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The space the user is in, and the downloaded guides reached through it, as a flow that follows
 * space switches and changes to the downloaded guides.
 */
@Singleton
public class CurrentSpaceManager {
    private final CurrentUserManager currentUserManager;
    private final CoroutineDispatcher ioDispatcher;
    private final MutableStateFlow<CurrentSpaceInfo> currentSpaceInfoFlow;

    @Inject
    public CurrentSpaceManager(CurrentUserManager currentUserManager, @IoDispatcher CoroutineDispatcher ioDispatcher) {
        this.currentUserManager = currentUserManager;
        this.ioDispatcher = ioDispatcher;
        // The flow must exist before register runs: an event delivered right after registering
        // calls setValue on this field.
        this.currentSpaceInfoFlow = StateFlowKt.MutableStateFlow(readCurrentSpaceInfo());
        EventBus.getDefault().register(this);
    }

    public SpacesManager getSpacesManager() {
        return SpacesManager.get();
    }

    public Space getCurrentSpace() {
        return SpacesManager.get().getCurrentSpace();
    }

    /**
     * Collectors get the latest snapshot at once and then each rebuild; MutableStateFlow skips a
     * new value that equals the current one, so a rebuild that compares equal emits nothing.
     */
    public StateFlow<CurrentSpaceInfo> getCurrentSpaceInfoFlow() {
        return currentSpaceInfoFlow;
    }

    /** The downloaded guide with this id, if the current space reaches it; else null. */
    public Guide getDownloadedGuide(int guideId) {
        // Linear scan over the snapshot's guides; the first guide with a matching id wins, and
        // null means the current space does not reach it.
        for (Guide guide : currentSpaceInfoFlow.getValue().getDownloadedGuides()) {
            if (guide.getGuideId() == guideId) {
                return guide;
            }
        }
        return null;
    }

    /**
     * A new SpaceResolver is made on every call so that it always sees the SpacesManager singleton
     * as it is now.
     */
    public Subspace resolveOptimalSpace(HomeGuide guide) {
        return new SpaceResolver(SpacesManager.get()).resolveOptimalSpace(guide);
    }

    /**
     * Expects SpacesManager to always have a current space; a null space would fail on getUid.
     */
    private CurrentSpaceInfo readCurrentSpaceInfo() {
        Space space = getCurrentSpace();
        List<Guide> guides = new ArrayList<>();
        // Copies the guides into a fresh list, so a snapshot keeps its contents even if the guide
        // set changes afterwards.
        for (Guide guide : GuideSet.forSpace(space.getUid())) {
            guides.add(guide);
        }
        return new CurrentSpaceInfo(space, guides);
    }

    /**
     * All three handlers do the same full rebuild; ThreadMode.MAIN delivers them on the main
     * thread, so the flow is only written from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpaceChangedEvent event) {
        currentSpaceInfoFlow.setValue(readCurrentSpaceInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpacesUpdatedEvent event) {
        currentSpaceInfoFlow.setValue(readCurrentSpaceInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GuideSetUpdated event) {
        currentSpaceInfoFlow.setValue(readCurrentSpaceInfo());
    }
}
