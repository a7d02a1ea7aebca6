/*
 * Subclasses fix the icon, title and card type. customLabel is transient, so Gson neither reads
 * nor writes it; it is set only through setCustomLabel.
 */
package com.sydato.android.home.feed.model;

/**
 * One card of the space home feed. Gson picks the subclass from the object's "card_type" (see
 * HomeTypeAdapterFactoryFactory); the card's title is its title resource unless the space set a
 * custom label for it.
 */
public abstract class HomeFeedItem {

    private transient String customLabel;

    public abstract int getIconRes();

    public abstract int getTitleRes();

    public abstract String getCardType();

    public String getCustomLabel() {
        return customLabel;
    }

    public void setCustomLabel(String customLabel) {
        this.customLabel = customLabel;
    }
}
