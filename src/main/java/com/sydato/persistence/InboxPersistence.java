/*
 * Wraps the app-database DaoSession used for inbox messages, fixed when the object is built.
 */
package com.sydato.persistence;

/**
 * The app database session that holds the inbox's messages, kept by Persistence.INBOX_PERSISTENCE.
 */
public class InboxPersistence {
    private final DaoSession session;

    public InboxPersistence(DaoSession session) {
        this.session = session;
    }
}
