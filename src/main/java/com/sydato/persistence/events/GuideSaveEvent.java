/*
 * Base of the save events: it holds the product identifier, and each subclass implements post to
 * send itself, so subscribers can tell the outcome by type.
 */
package com.sydato.persistence.events;

/**
 * An event about saving (downloading) one guide, named by its product identifier.
 */
public abstract class GuideSaveEvent {

    public final String productIdentifier;

    protected GuideSaveEvent(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public abstract void post();
}
