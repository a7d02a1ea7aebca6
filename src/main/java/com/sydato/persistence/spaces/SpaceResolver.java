/*
 * Chooses the space in which to open a guide, from the spaces listed for it by the home feed or by
 * its details. It also chooses, for a downloaded guide, a space on the device from its stored
 * guide-to-space relation. The listed-space cases share one resolve that always returns a space.
 * The downloaded case returns null when no stored space matches.
 */
package com.sydato.persistence.spaces;

import android.content.Context;

import com.sydato.models.Subspace;
import com.sydato.persistence.GuideToSpaceRelation;
import com.sydato.persistence.Space;
import com.sydato.persistence.guide.GuideDetails;
import com.sydato.persistence.home.HomeGuide;

import java.util.Collections;
import java.util.List;

/**
 * Picks the space to open a guide in: the preferred space when the guide is in it, else the
 * current space when the guide is in it, else the guide's first space, else the current space.
 */
public class SpaceResolver {
    private final SpacesManager spacesManager;

    public SpaceResolver(SpacesManager spacesManager) {
        this.spacesManager = spacesManager;
    }

    public Subspace resolveOptimalSpace(HomeGuide guide) {
        return resolveOptimalSpace(guide, null);
    }

    public Subspace resolveOptimalSpace(HomeGuide guide, String preferredSpaceUid) {
        List<Subspace> spaces = guide.getSpaces();
        // A guide with no space list is treated like one with an empty list, so it falls back to
        // the current space.
        return resolve(spaces != null ? spaces : Collections.<Subspace>emptyList(), preferredSpaceUid);
    }

    public Subspace resolveOptimalSpace(GuideDetails details) {
        return resolveOptimalSpace(details, null);
    }

    public Subspace resolveOptimalSpace(GuideDetails details, String preferredSpaceUid) {
        Subspace space = details.getSpace();
        // Guide details name at most one space, so the choice is between that space and the
        // current one.
        return resolve(space != null ? Collections.singletonList(space) : Collections.<Subspace>emptyList(), preferredSpaceUid);
    }

    /**
     * The space on the device to open a downloaded guide in: the current space when the guide was
     * reached through it, else the first other space that it was reached through; null when none.
     */
    public Space resolveOptimalSpace(Context context, String productIdentifier) {
        // No stored relation means the guide was never linked to a space, so there is nothing to
        // choose.
        GuideToSpaceRelation relation = new GuideToSpaceRelationWrapper(context).getRelation(productIdentifier);
        if (relation == null) {
            return null;
        }
        Space currentSpace = spacesManager.getCurrentSpace();
        // The current space is tried first so that opening a guide does not switch spaces when it
        // can be avoided.
        if (relation.hasSpace(currentSpace.getUid())) {
            return currentSpace;
        }
        // Spaces are tried in SpacesManager's order, and the first one the relation holds wins;
        // the current space is seen again here but was already rejected.
        for (Space space : spacesManager.getSpaces()) {
            if (relation.hasSpace(space.getUid())) {
                return space;
            }
        }
        return null;
    }

    /**
     * With guide spaces [A, B] and current space B: no preferred uid gives B, preferred A gives A,
     * and preferred C gives B. With current space C it gives A, and an empty list gives C
     * converted by toSubspace.
     */
    private Subspace resolve(List<Subspace> guideSpaces, String preferredSpaceUid) {
        // Expects a current space; a null one would fail when its uid is read below.
        Space currentSpace = spacesManager.getCurrentSpace();
        Subspace preferred = find(guideSpaces, preferredSpaceUid);
        if (preferred != null) {
            return preferred;
        }
        Subspace current = find(guideSpaces, currentSpace.getUid());
        if (current != null) {
            return current;
        }
        if (!guideSpaces.isEmpty()) {
            return guideSpaces.get(0);
        }
        return currentSpace.toSubspace();
    }

    private static Subspace find(List<Subspace> spaces, String spaceUid) {
        // A null uid matches nothing, so a missing preferred uid falls through to the
        // current-space check.
        if (spaceUid == null) {
            return null;
        }
        for (Subspace space : spaces) {
            if (spaceUid.equals(space.getUid())) {
                return space;
            }
        }
        return null;
    }
}
