/*
 * Backs PingProvider with the BillingPing table: each instance opens its own database and session,
 * and every method hands straight to the BillingPingDao.
 */
package com.sydato.android.billing;

import android.content.Context;

import com.sydato.persistence.BillingPing;
import com.sydato.persistence.BillingPingDao;
import com.sydato.persistence.GuidebookDatabase;

import java.util.List;

/** The pings in the app database (BillingPing rows). */
public class DaoPingProvider implements PingProvider {
    private final BillingPingDao dao;

    public DaoPingProvider(Context context) {
        // A new GuidebookDatabase and app session are created for every provider instance.
        dao = new GuidebookDatabase(context).newAppSession().getBillingPingDao();
    }

    @Override
    public void savePing(BillingPing ping) {
        dao.insert(ping);
    }

    @Override
    public List<BillingPing> getPings() {
        // Returns every stored ping row, whether sent or not.
        return dao.loadAll();
    }

    @Override
    public void deletePing(long id) {
        // Deletes the row whose primary key is id; a missing id leaves the table unchanged.
        dao.deleteByKey(id);
    }
}
