/*
 * Records, per guide product identifier, the uids of the spaces it was reached through. They are
 * held as one comma-joined string so they fit a single text column, and hasSpace and addSpace read
 * and grow that string.
 */
package com.sydato.persistence;

/**
 * The spaces through which the user reached a guide, as a comma-separated list of space uids.
 */
public class GuideToSpaceRelation {

    private String productIdentifier;
    private String spaceUids;


    public GuideToSpaceRelation() {
    }

    public GuideToSpaceRelation(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public GuideToSpaceRelation(String productIdentifier, String spaceUids) {
        this.productIdentifier = productIdentifier;
        this.spaceUids = spaceUids;
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    public void setProductIdentifier(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public String getSpaceUids() {
        return spaceUids;
    }

    public void setSpaceUids(String spaceUids) {
        this.spaceUids = spaceUids;
    }

    // KEEP METHODS - put your custom methods here
    public boolean hasSpace(String spaceUid) {
        // A null argument, or a list that is null or empty, always gives false.
        if (spaceUid == null || spaceUids == null || spaceUids.isEmpty()) {
            return false;
        }
        // Whole tokens are compared without trimming. With "12,34", "34" matches but "3" and " 34"
        // do not.
        for (String uid : spaceUids.split(",")) {
            if (uid.equals(spaceUid)) {
                return true;
            }
        }
        return false;
    }

    /** Adds the space once; a space already listed is not added again. */
    public void addSpace(String spaceUid) {
        if (spaceUid == null || hasSpace(spaceUid)) {
            return;
        }
        // The first space starts the list and later ones follow a comma. For example, null, then
        // "12", then "34" gives "12,34"; an empty list is treated like null.
        spaceUids = (spaceUids == null || spaceUids.isEmpty()) ? spaceUid : spaceUids + "," + spaceUid;
    }
    // KEEP METHODS END

}
