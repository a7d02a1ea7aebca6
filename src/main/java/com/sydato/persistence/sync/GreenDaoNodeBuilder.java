/*
 * Narrows the parent node builder to this app: setMessageManager returns this subclass so chained
 * setters keep its type, and createDataStoreBuilder supplies a plain GreenDaoDataStoreBuilder for
 * whatever row and key types the parent asks for.
 */
package com.sydato.persistence.sync;

import com.sydato.greendaosync.GreenDaoDataStoreBuilder;
import com.sydato.greendaosync.GreenDaoSyncable;
import com.sydato.greendaosync.GuideProvider;
import com.sydato.sync.messaging.MessageManager;

/**
 * Builds the device side of a sync edge over a table of the app database.
 */
public class GreenDaoNodeBuilder extends com.sydato.greendaosync.GreenDaoNodeBuilder {

    @Override
    public GreenDaoNodeBuilder setMessageManager(MessageManager messageManager) {
        super.setMessageManager(messageManager);
        return this;
    }

    @Override
    protected <T extends GreenDaoSyncable & GuideProvider<K>, K> GreenDaoDataStoreBuilder<T, K> createDataStoreBuilder() {
        return new GreenDaoDataStoreBuilder<>();
    }
}
