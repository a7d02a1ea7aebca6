package com.sydato.android.feature.alert;

import android.content.Context;
import android.os.AsyncTask;

import com.sydato.android.rest.api.FeedApi;
import com.sydato.android.rest.response.GetFeedActivityListResponse;
import com.sydato.attendees.AttendeesApi;
import com.sydato.chat.chatmanager.ChatManager;
import com.sydato.models.Invitation;
import com.sydato.models.User;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.cache.ActivityFeedEventCache;
import com.sydato.rest.rest.RetrofitProvider;
import com.twilio.chat.CallbackListener;
import com.twilio.chat.Channel;
import com.twilio.chat.ChatClient;
import com.twilio.chat.Message;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * Counts, off the main thread, what waits for the user in the notification centre: conversations
 * with a message from someone else that the user has not read, unread alerts of the activity feed
 * (fetched from the server first) and connect requests the user received. The listener gets the
 * counts on the main thread; a source that cannot be read counts nothing.
 */
public class AsyncTaskNotificationCenterUpdates extends AsyncTask<Void, Void, AsyncTaskNotificationCenterUpdates.Result> {

    public interface Listener {
        void onResult(Result result);
    }

    public static class Result {
        private final int numMessages;
        private final int numAlerts;
        private final int numInvitations;

        public Result(int numMessages, int numAlerts, int numInvitations) {
            this.numMessages = numMessages;
            this.numAlerts = numAlerts;
            this.numInvitations = numInvitations;
        }

        public int getNumMessages() {
            return numMessages;
        }

        public int getNumAlerts() {
            return numAlerts;
        }

        public int getNumInvitations() {
            return numInvitations;
        }

        public int getTotal() {
            return numMessages + numAlerts + numInvitations;
        }

        public boolean hasMessages() {
            return numMessages > 0;
        }

        public boolean hasAlerts() {
            return numAlerts > 0;
        }

        /** Whether anything waits for the user. */
        public boolean hasUpdates() {
            return getTotal() > 0;
        }
    }

    private final Context context;
    private final User user;
    private final Listener listener;

    public AsyncTaskNotificationCenterUpdates(Context context, User user, Listener listener) {
        this.context = context.getApplicationContext();
        this.user = user;
        this.listener = listener;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        return new Result(countUnreadConversations(), countUnreadAlerts(), countReceivedInvitations());
    }

    @Override
    protected void onPostExecute(Result result) {
        listener.onResult(result);
    }

    private int countUnreadAlerts() {
        ActivityFeedEventCache cache = new ActivityFeedEventCache(context, user.getId());
        try {
            Response<GetFeedActivityListResponse> response = RetrofitProvider.newMarieApi(FeedApi.class)
                    .getActivityList(BaseSessionState.getInstance().getData(), user.getId()).execute();
            if (response.isSuccessful() && response.body() != null
                    && cache.updateCache(response.body().getActivityFeedEvents())) {
                cache.updateLastTimeChecked();
            }
        } catch (IOException | RuntimeException ignored) {
            // The alerts stored last are counted.
        }
        return cache.getUnreadCount();
    }

    private int countReceivedInvitations() {
        try {
            Response<List<Invitation>> response = RetrofitProvider.newBuilderApi(AttendeesApi.class).getInvitations().execute();
            if (!response.isSuccessful() || response.body() == null) {
                return 0;
            }
            int count = 0;
            for (Invitation invitation : response.body()) {
                if (invitation.getInvitee() != null && invitation.getInvitee().getId() == user.getId()) {
                    count++;
                }
            }
            return count;
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /** Conversations whose last message is someone else's and later than the last one read. */
    private int countUnreadConversations() {
        final int[] count = {0};
        final String identity = String.valueOf(user.getId());
        ChatManager.get(context, new ChatManager.ChatClientCallback() {
            @Override
            public void onChatClient(ChatClient client) {
                for (Channel channel : client.getChannels().getSubscribedChannels()) {
                    final Long lastConsumed = channel.getMessages().getLastConsumedMessageIndex();
                    channel.getMessages().getLastMessages(1, new CallbackListener<List<Message>>() {
                        @Override
                        public void onSuccess(List<Message> messages) {
                            if (messages.isEmpty()) {
                                return;
                            }
                            Message last = messages.get(messages.size() - 1);
                            if (!identity.equals(last.getAuthor())
                                    && last.getMessageIndex() > (lastConsumed != null ? lastConsumed : -1L)) {
                                count[0]++;
                            }
                        }
                    });
                }
            }

            @Override
            public void onChatNotInitialized() {
            }

            @Override
            public void onError() {
            }
        });
        return count[0];
    }
}
