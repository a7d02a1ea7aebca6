/*
 * Queries a greenDAO table for the rows changed after a sync version, comparing the version
 * against the given received column.
 */
package com.sydato.greendaosync;

import com.sydato.sync.syncables.local.Filter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import java.util.List;

/**
 * The rows of a table whose received version is newer than the given one.
 */
public class GreenDaoFilter<T extends GreenDaoSyncable> implements Filter<List<T>> {
    private final AbstractDao<T, ?> dao;
    private final Property receivedProperty;

    public GreenDaoFilter(AbstractDao<T, ?> dao, Property receivedProperty) {
        this.dao = dao;
        this.receivedProperty = receivedProperty;
    }

    @Override
    public List<T> getChangedSince(long version) {
        // The comparison is strictly greater: rows at exactly the given version are excluded, and
        // a null received value never matches.
        return dao.queryBuilder().where(receivedProperty.gt(version)).list();
    }
}
