/*
 * An EventBus event announcing that a guide save has begun. It carries the product identifier,
 * which is passed to the superclass, along with the guide id, name and owner id. It can also carry
 * the full GuideDetails it was built from. post sends it on the default EventBus.
 */
package com.sydato.persistence.events;

import org.greenrobot.eventbus.EventBus;

import com.sydato.persistence.guide.GuideDetails;

public class GuideSaveStarted extends GuideSaveEvent {

    public final String name;
    public final int guideId;
    public long ownerId;
    private GuideDetails guideDetails;

    public GuideSaveStarted(String productIdentifier, int guideId, String name, long ownerId) {
        super(productIdentifier);
        this.name = name;
        this.guideId = guideId;
        this.ownerId = ownerId;
    }

    public GuideSaveStarted(GuideDetails guideDetails) {
        // intValue narrows the Long id, so ids outside the int range wrap. The details object is
        // stored after the field constructor runs.
        this(guideDetails.getProductIdentifier(), guideDetails.getId().intValue(), guideDetails.getName(), guideDetails.getOwnerId());
        setGuideDetails(guideDetails);
    }

    public GuideDetails getGuideDetails() {
        return guideDetails;
    }

    @Override
    public void post() {
        EventBus.getDefault().post(this);
    }

    /**
     * Returns this so it can be chained.
     */
    public GuideSaveStarted setGuideDetails(GuideDetails guideDetails) {
        this.guideDetails = guideDetails;
        return this;
    }
}
