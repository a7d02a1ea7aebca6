/*
 * Merges server rows into a greenDAO table in one transaction, keeping newer local edits, then
 * sends the table's key through the MessageManager.
 */
package com.sydato.greendaosync;

import com.sydato.sync.messaging.MessageManager;
import com.sydato.sync.syncables.DataStore;

import org.greenrobot.greendao.AbstractDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes rows that came from the server into their table, then announces the change under the
 * table's key. A row edited on the device after the incoming copy was edited is kept as it is.
 */
public class GreenDaoDataStore<T extends GreenDaoSyncable & GuideProvider<K>, K> implements DataStore<List<T>> {
    private final AbstractDao<T, K> dao;
    private final String key;
    private final MessageManager messageManager;

    public GreenDaoDataStore(AbstractDao<T, K> dao, String key, MessageManager messageManager) {
        this.dao = dao;
        this.key = key;
        this.messageManager = messageManager;
    }

    @Override
    public void store(List<T> data) {
        List<T> accepted = new ArrayList<>();
        for (T incoming : data) {
            T existing = dao.load(incoming.getId());
            // Example: a local row edited at 500 beats an incoming copy edited at 400. At equal
            // times, or with no local row, the incoming copy wins. A null edited time counts as 0.
            if (existing == null || editedTime(existing) <= editedTime(incoming)) {
                accepted.add(incoming);
            }
        }
        // The message goes out even when every row was rejected or the list was empty.
        dao.insertOrReplaceInTx(accepted);
        messageManager.sendMessage(key);
    }

    private static long editedTime(GreenDaoSyncable row) {
        return row.getEdited() != null ? row.getEdited() : 0;
    }
}
