/*
 * Collects a DAO, a key and a MessageManager through chained setters, and builds a
 * GreenDaoDataStore from them.
 */
package com.sydato.greendaosync;

import com.sydato.sync.messaging.MessageManager;
import com.sydato.sync.syncables.DataStore;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

/**
 * Builds the DataStore of a local sync node; subclasses may build a different store from the same
 * settings.
 */
public class GreenDaoDataStoreBuilder<T extends GreenDaoSyncable & GuideProvider<K>, K> {
    protected AbstractDao<T, K> dao;
    protected String key;
    protected MessageManager messageManager;

    /**
     * setDao takes a raw DAO, so its entity type is not checked against T and K; the warning is
     * suppressed.
     */
    @SuppressWarnings("unchecked")
    public GreenDaoDataStoreBuilder<T, K> setDao(AbstractDao dao) {
        this.dao = dao;
        return this;
    }

    public GreenDaoDataStoreBuilder<T, K> setKey(String key) {
        this.key = key;
        return this;
    }

    public GreenDaoDataStoreBuilder<T, K> setMessageManager(MessageManager messageManager) {
        this.messageManager = messageManager;
        return this;
    }

    /**
     * Unset settings are passed on as null; nothing here checks that all three were set.
     */
    public DataStore<List<T>> build() {
        return new GreenDaoDataStore<>(dao, key, messageManager);
    }
}
