/*
 * Builds an update generator for a greenDAO table by wrapping a filter and a version provider,
 * both made from the same DAO and received property. Set both values before build, because build
 * passes on whatever the fields hold, including null.
 */
package com.sydato.greendaosync;

import com.sydato.sync.syncables.UpdateGenerator;
import com.sydato.sync.syncables.local.LocalUpdateGenerator;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class GreenDaoUpdateGeneratorBuilder<T extends GuideProvider<K> & GreenDaoSyncable, K> {

    private AbstractDao dao;
    private Property receivedProperty;

    public UpdateGenerator<List<T>> build() {
        GreenDaoFilter filter = new GreenDaoFilter<>(dao, receivedProperty);
        GreenDaoVersionProvider versionProvider = new GreenDaoVersionProvider(dao, receivedProperty);
        return new LocalUpdateGenerator<>(filter, versionProvider);
    }

    public GreenDaoUpdateGeneratorBuilder<T, K> setDao(AbstractDao dao) {
        this.dao = dao;
        return this;
    }

    public GreenDaoUpdateGeneratorBuilder<T, K> setReceivedProperty(Property receivedProperty) {
        this.receivedProperty = receivedProperty;
        return this;
    }

}
