/*
 * Declares only getters, so code holding this type reads a guide's details but cannot change them
 * through it; ids, dates and image sets are object types an implementation may return as null,
 * while the three access flags are primitive booleans.
 */
package com.sydato.persistence.guide;

import com.sydato.models.ImageSet;
import com.sydato.models.Subspace;

import java.util.Date;

/**
 * What the app knows of a guide before it is downloaded: the details shown on its download
 * screen and carried by the save events.
 */
public interface GuideDetails {
    Long getId();

    String getProductIdentifier();

    String getName();

    Long getOwnerId();

    String getDescriptionHtml();

    Date getStartDate();

    Date getEndDate();

    ImageSet getIcon();

    ImageSet getIconRaw();

    ImageSet getCover();

    Venue getVenue();

    Subspace getSpace();

    boolean isLoginRequired();

    boolean isInviteOnly();

    boolean isPreview();
}
