/*
 * Lets a divider decoration ask the adapter, position by position, whether to draw.
 */
package com.sydato.bindableadapter;

/**
 * An adapter that tells an item decoration which rows get a divider.
 */
public interface Decoratable {
    boolean shouldDecorate(int position);
}
