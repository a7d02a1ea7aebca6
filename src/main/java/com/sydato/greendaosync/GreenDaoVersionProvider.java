/*
 * Finds a table's current sync version by reading its single highest non-null received value.
 */
package com.sydato.greendaosync;

import com.sydato.sync.syncables.local.VersionProvider;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import java.util.List;

/**
 * The highest received version in a table, 0 for an empty table.
 */
public class GreenDaoVersionProvider implements VersionProvider {
    private final AbstractDao<? extends GreenDaoSyncable, ?> dao;
    private final Property receivedProperty;

    public GreenDaoVersionProvider(AbstractDao<? extends GreenDaoSyncable, ?> dao, Property receivedProperty) {
        this.dao = dao;
        this.receivedProperty = receivedProperty;
    }

    @Override
    public long getVersion() {
        // Null received values are filtered out before ordering, so the row returned always holds
        // a value and getReceived unboxes without a null.
        List<? extends GreenDaoSyncable> newest = dao.queryBuilder()
                .where(receivedProperty.isNotNull())
                .orderDesc(receivedProperty)
                .limit(1)
                .list();
        // Example: received values 3, 7 and null give 7.
        return newest.isEmpty() ? 0 : newest.get(0).getReceived();
    }
}
