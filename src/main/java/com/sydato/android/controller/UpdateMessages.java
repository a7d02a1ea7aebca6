/*
 * Fetches messages for one inbox from a remote source and stores those not already in the local
 * database, as a Task with pre, execute and post steps. onPreExecute opens the database and DAO
 * that execute relies on, so that lifecycle order is required: running execute first would hit a
 * null DAO. The request passes the highest stored message id for the inbox, or -1 when there is
 * none. onPostExecute then saves a per-inbox flag in shared preferences and posts a
 * MessagesUpdated event.
 */
package com.sydato.android.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydato.android.messaging.MessagesUpdated;
import com.sydato.android.network.Task;
import com.sydato.android.repo.MessagesRemoteDataSource;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.Message;
import com.sydato.persistence.MessageDao;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;

import java.util.List;

import org.json.JSONArray;

/**
 * Updates the messages from the web
 */
public class UpdateMessages extends Task {

    private final String productIdentifier;
    private final Context context;
    /**
     * Set in onPreExecute rather than the constructor, so it stays null until the task starts.
     */
    private MessageDao messageDao;
    private final int inboxId;
    private GuidebookDatabase db;
    /**
     * Name of the preferences file; inside it, each key is an inbox id written as a string.
     */
    private static final String IS_INBOX_INITIALIZED = "is_inbox_initialized";

    private UpdateMessages(String productIdentifier, int inboxId,
            Context context) {
        this.productIdentifier = productIdentifier;
        this.inboxId = inboxId;
        this.context = context;
    }

    public static class GuideNotFoundException extends RuntimeException {

        public GuideNotFoundException(int guideId) {
            super("guide " + guideId + " not found.");
        }

    }

    /**
     * Only downloaded guides are looked up; an unmatched id throws the unchecked
     * GuideNotFoundException.
     */
    public static UpdateMessages fromGuideId(int guideId, int inboxId, Context context) {
        Guide guide = GuideSet.get().getDownloadedWithId(guideId);
        if (guide == null) {
            throw new GuideNotFoundException(guideId);
        }
        return fromProductIdentifier(guide.getProductIdentifier(), inboxId, context);
    }

    public static UpdateMessages fromProductIdentifier(String productIdentifier, int inboxId, Context context) {
        return new UpdateMessages(productIdentifier, inboxId, context);
    }

    /**
     * Orders ids descending with limit 1, so it yields the largest stored id for this inbox. For
     * example, ids 4, 9 and 12 give 12, and an empty inbox gives -1.
     */
    private long getMinId() {
        List<Message> messages = messageDao.queryBuilder().where(MessageDao.Properties.InboxId.eq(inboxId)).limit(1).orderDesc(MessageDao.Properties.Id).list();
        Message message = messages.size() == 0 ? null : messages.get(0);
        return message == null ? -1 : message.getId();
    }

    /**
     * Reads the flag written by onPostExecute; it is false until a task for that inbox has
     * finished its post step.
     */
    public static boolean isInboxInitialized(Context context, int inboxId) {
        SharedPreferences preferences = context.getSharedPreferences(IS_INBOX_INITIALIZED, Context.MODE_PRIVATE);
        return preferences.getBoolean(String.valueOf(inboxId), false);
    }

    @Override
    protected Object execute() throws Task.Cancelled {
        JSONArray messages = MessagesRemoteDataSource.getMessageFromGears(context, inboxId, productIdentifier, getMinId());

        // A message whose id is already stored is left unchanged; only new ids are inserted.
        for (int i = 0; i < messages.length(); i++) {
            Message message = Message.fromJson(messages.optJSONObject(i));
            Message messageInDb = messageDao.load(message.getId());

            if (messageInDb == null) {
                // An insert failure is printed and skipped, so one bad message does not stop the
                // rest of the batch.
                try {
                    messageDao.insert(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return null;
    }

    @Override
    protected void onPostExecute() {
        SharedPreferences preferences = context.getSharedPreferences(IS_INBOX_INITIALIZED, Context.MODE_PRIVATE);
        // commit writes synchronously, and the flag is set even when no messages arrived.
        preferences.edit().putBoolean(String.valueOf(inboxId), true).commit();
        new MessagesUpdated().post();
    }

    @Override
    protected void onPreExecute() {
        // Each task run creates a fresh database object and session.
        db = new GuidebookDatabase(context);
        messageDao = db.newAppSession().getMessageDao();
    }
}
