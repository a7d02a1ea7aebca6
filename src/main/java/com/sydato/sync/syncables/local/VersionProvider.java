/*
 * A single-method contract that reports one long version, taking no argument and declaring no
 * checked exception.
 */
package com.sydato.sync.syncables.local;

/**
 * The newest version among the local rows.
 */
public interface VersionProvider {
    long getVersion();
}
