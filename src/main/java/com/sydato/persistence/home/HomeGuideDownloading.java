/*
 * HomeGuide variant that carries a bundle size, which stays 0 until setSize is called.
 */
package com.sydato.persistence.home;

/**
 * A home-screen guide whose download is under way, with the size of its bundle.
 */
public class HomeGuideDownloading extends HomeGuide {
    private long size;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
