/*
 * Assembles two-way sync edges that link a local greenDAO table to a remote sync API, with a
 * timestamp for each direction kept in a private SharedPreferences file. get creates one shared
 * instance wired to the configured API host, an OkHttp-backed Retrofit client and the app
 * database. The typed build methods each create a local node and a remote node and hand them to
 * the generic build, which pairs them into a down channel and an up channel. Both node builders
 * and the DAO session are made once in the constructor and reused by every edge built afterwards.
 */
package com.sydato.persistence.sync;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.AdHocScheduleItemDao;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.DaoMaster;
import com.sydato.persistence.DaoSession;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.MyScheduleItemDao;
import com.sydato.persistence.sync.remote.AdHocScheduleItemSyncApi;
import com.sydato.persistence.sync.remote.MyScheduleItemSyncApi;
import com.sydato.persistence.sync.remote.SyncApiNodeBuilder;
import com.sydato.rest.Settings;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.sync.messaging.BroadcastMessageManager;
import com.sydato.sync.messaging.MessageManager;
import com.sydato.sync.syncables.Channel;
import com.sydato.sync.syncables.Edge;
import com.sydato.sync.syncables.Node;
import com.sydato.sync.syncables.SharedPreferencesTimestampStorage;
import com.squareup.okhttp.OkHttpClient;

import java.util.List;

import retrofit.client.Client;
import retrofit.client.OkClient;

public class Edges {
    /**
     * Name of the preferences file that holds the sync timestamps of every edge.
     */
    public static final String PREFERENCE_FILE = "edge_preference";

    private final DaoSession session;

    private final SharedPreferences sharedPreferences;
    private final SyncApiNodeBuilder apiNodeBuilder;
    private final GreenDaoNodeBuilder greenDaoNodeBuilder;

    private static Edges edges;

    /**
     * The first call fixes the context, session state and host for the process; later arguments
     * are ignored.
     */
    public static Edges get(Context context, BaseSessionState sessionState) {
        if (edges == null) {
            String host = Settings.getAPIHost(context);
            OkHttpClient okHttpClient = new OkHttpClient();
            Client client = new OkClient(okHttpClient);
            SQLiteDatabase database = new GuidebookDatabase(context).getDatabase();
            SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
            MessageManager messageManager = new BroadcastMessageManager(context);

            edges = new Edges(context, sessionState, host, client, database, preferences, messageManager);
        }

        return edges;
    }

    public Edges(Context context,
                 BaseSessionState sessionState,
                 String host,
                 Client client,
                 SQLiteDatabase database,
                 SharedPreferences sharedPreferences,
                 MessageManager messageManager) {

        DaoMaster daoMaster = new DaoMaster(database);
        // IdentityScopeType.None turns off greenDAO's entity cache, so each load returns new
        // objects instead of instances shared with earlier reads.
        session = daoMaster.newSession(IdentityScopeType.None);
        this.sharedPreferences = sharedPreferences;

        apiNodeBuilder = new SyncApiNodeBuilder()
                .setClient(client)
                .setGson(RetrofitProvider.getGson())
                .setSharedPreferences(sharedPreferences)
                .setServer(host)
                .setContext(context)
                .setSessionState(sessionState);

        greenDaoNodeBuilder = new GreenDaoNodeBuilder()
                .setMessageManager(messageManager);
    }

    public <T> Edge<List<T>> build(Node<List<T>> local, Node<List<T>> remote, String key) {
        // Each direction stores its own timestamp under a prefixed key; for example, key
        // MY_SCHEDULE_ITEM is kept as down:MY_SCHEDULE_ITEM and up:MY_SCHEDULE_ITEM. Keys must
        // therefore differ between edges, or the edges would overwrite each other's progress.
        SharedPreferencesTimestampStorage downStorage = new SharedPreferencesTimestampStorage("down:" + key, sharedPreferences);
        SharedPreferencesTimestampStorage upStorage = new SharedPreferencesTimestampStorage("up:" + key, sharedPreferences);

        // The down channel gets remote before local, and the up channel gets them reversed.
        Channel<List<T>> down = new Channel<>(remote, local, downStorage);
        Channel<List<T>> up = new Channel<>(local, remote, upStorage);

        return new Edge<>(down, up);
    }

    public Edge<List<AdHocScheduleItem>> buildAdHocScheduleItemEdge() {
        // The local node is given the Received column and the same key string that build uses
        // below for the timestamp entries.
        Node<List<AdHocScheduleItem>> local = greenDaoNodeBuilder.build(session.getAdHocScheduleItemDao(), AdHocScheduleItemDao.Properties.Received, "AD_HOC_SCHEDULE_ITEM");
        Node<List<AdHocScheduleItem>> remote = apiNodeBuilder.build(AdHocScheduleItem.class, AdHocScheduleItemSyncApi.class);

        return build(local, remote, "AD_HOC_SCHEDULE_ITEM");
    }

    public Edge<List<MyScheduleItem>> buildMyScheduleItemEdge() {
        Node<List<MyScheduleItem>> local = greenDaoNodeBuilder.build(session.getMyScheduleItemDao(), MyScheduleItemDao.Properties.Received, "MY_SCHEDULE_ITEM");
        Node<List<MyScheduleItem>> remote = apiNodeBuilder.build(MyScheduleItem.class, MyScheduleItemSyncApi.class);

        return build(local, remote, "MY_SCHEDULE_ITEM");
    }
}
