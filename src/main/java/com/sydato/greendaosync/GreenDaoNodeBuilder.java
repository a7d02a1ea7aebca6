/*
 * Assembles a sync Node for one greenDAO table by pairing a DataStore from a builder the subclass
 * supplies with an update generator built over the same DAO. Call setMessageManager before build.
 * The subclass decides which concrete data store builder is used.
 */
package com.sydato.greendaosync;

import com.sydato.sync.messaging.MessageManager;
import com.sydato.sync.syncables.DataStore;
import com.sydato.sync.syncables.Node;
import com.sydato.sync.syncables.UpdateGenerator;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public abstract class GreenDaoNodeBuilder {

    private MessageManager messageManager;

    public <T extends GreenDaoSyncable & GuideProvider<K>, K> Node<List<T>> build(
            AbstractDao dao,
            Property receivedProperty,
            String key) {

        // This check runs before any builder is created, so nothing is half-built when the manager
        // is missing. The same manager is then handed to every data store that this instance
        // builds.
        if (messageManager == null) {
            throw new IllegalStateException("Missing message manager.");
        }

        GreenDaoDataStoreBuilder<T, K> dataStoreBuilder = createDataStoreBuilder();
        dataStoreBuilder.setDao(dao);
        dataStoreBuilder.setKey(key);
        dataStoreBuilder.setMessageManager(messageManager);
        DataStore dataStore = dataStoreBuilder.build();

        // The update generator gets the same DAO as the data store, plus receivedProperty, which
        // the data store builder never receives.
        UpdateGenerator<List<T>>
                updateGenerator = new GreenDaoUpdateGeneratorBuilder<T, K>()
                .setDao(dao)
                .setReceivedProperty(receivedProperty)
                .build();

        return new Node<>(dataStore, updateGenerator);
    }

    public GreenDaoNodeBuilder setMessageManager(MessageManager messageManager) {
        this.messageManager = messageManager;
        return this;
    }

    protected abstract <T extends GreenDaoSyncable & GuideProvider<K>, K> GreenDaoDataStoreBuilder<T, K> createDataStoreBuilder();

}
