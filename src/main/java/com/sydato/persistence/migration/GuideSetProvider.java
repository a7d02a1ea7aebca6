/*
 * Looks up downloaded guides by product identifier.
 */
package com.sydato.persistence.migration;

import com.sydato.persistence.guideset.guide.Guide;

/**
 * Finds a downloaded guide by its product identifier.
 */
public interface GuideSetProvider {
    Guide get(String productIdentifier);
}
