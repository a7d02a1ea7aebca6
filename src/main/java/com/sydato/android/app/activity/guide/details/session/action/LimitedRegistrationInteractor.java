package com.sydato.android.app.activity.guide.details.session.action;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sydato.android.app.activity.guide.details.session.ConflictingSessionResponse;
import com.sydato.android.app.activity.guide.details.session.EventLimitedData;
import com.sydato.android.app.activity.guide.details.session.RegistrationApi;
import com.sydato.android.app.activity.guide.details.session.RegistrationResponse;
import com.sydato.android.network.Task;
import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.rest.rest.RetrofitProvider;

import retrofit2.Response;

/**
 * Registers the user for a limited session, or puts them on its waitlist, through RegistrationApi
 * in the background, and tells the listener the outcome on the main thread: the server's status
 * (3 registered, 5 registered with the conflict cleared, 6 waitlisted; with HTTP 409: 1 full,
 * 2 conflict, 7 not open yet, 8 closed, 9 conflict with a preset session).
 */
public class LimitedRegistrationInteractor {

    public interface Listener {
        void onAttachedToInteractor(@NonNull LimitedRegistrationInteractor interactor);

        void onRegistering();

        void onRegistrationClosed();

        void onRegistrationNotOpenYet();

        void onRegistrationSuccess(@NonNull MyScheduleItem myScheduleItem);

        void onRegistrationSuccessWithConflictCleared(@NonNull MyScheduleItem myScheduleItem,
                                                      @NonNull ConflictingSessionResponse conflictingSession);

        void onUnknownError();

        void onWaitlistSuccess(@NonNull MyScheduleItem myScheduleItem);

        void onWaitlistSuccessWithConflictCleared(@NonNull MyScheduleItem myScheduleItem,
                                                  @NonNull ConflictingSessionResponse conflictingSession);

        void showBummerDialog();

        void showConflictDialog(@NonNull ConflictingSessionResponse conflictingSession);

        void showPresetConflictDialog(@NonNull ConflictingSessionResponse conflictingSession);

        void showWaitlistConflictDialog(@NonNull ConflictingSessionResponse conflictingSession);

        void showWaitlistDialog();
    }

    private final RegistrationApi api;
    private final Listener listener;
    private final GuideEvent session;
    private final String productIdentifier;

    /**
     * @param sessionData the signed-in user's session; the API's requests carry the user's token
     */
    public LimitedRegistrationInteractor(Context context, RegistrationApi api, Listener listener, GuideEvent session,
                                         String productIdentifier, String sessionData) {
        this.api = api;
        this.listener = listener;
        this.session = session;
        this.productIdentifier = productIdentifier;
        listener.onAttachedToInteractor(this);
    }

    /** A full session with a waitlist takes the user on its waitlist; any other is registered for. */
    public void registerOrWaitlist() {
        if (new EventLimitedData(session).isEventFull() && Boolean.TRUE.equals(session.getWaitlist())) {
            waitlist(false);
        } else {
            register(false);
        }
    }

    public void register(boolean shouldClearConflicts) {
        new Request(false, shouldClearConflicts).queue();
    }

    public void waitlist(boolean shouldClearConflicts) {
        new Request(true, shouldClearConflicts).queue();
    }

    /** One request: its HTTP code and the server's answer (the body, or a 409's error body). */
    private class Request extends Task<RegistrationResponse> {
        private final boolean isWaitlist;
        private final boolean shouldClearConflicts;
        private int code;

        Request(boolean isWaitlist, boolean shouldClearConflicts) {
            this.isWaitlist = isWaitlist;
            this.shouldClearConflicts = shouldClearConflicts;
        }

        @Override
        protected void onPreExecute() {
            listener.onRegistering();
        }

        @Override
        protected RegistrationResponse execute() {
            try {
                Response<RegistrationResponse> response = isWaitlist
                        ? api.waitlist(session.getId(), productIdentifier, shouldClearConflicts).execute()
                        : api.register(session.getId(), productIdentifier, shouldClearConflicts).execute();
                code = response.code();
                if (response.isSuccessful()) return response.body();
                if (code == 409 && response.errorBody() != null) {
                    return RetrofitProvider.getGson().fromJson(response.errorBody().charStream(), RegistrationResponse.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute() {
            RegistrationResponse response = getResult();
            if (response == null) {
                listener.onUnknownError();
                return;
            }
            MyScheduleItem item = response.getMyScheduleItem();
            ConflictingSessionResponse conflict = response.getConflictingSession();
            if (code / 100 == 2 && item != null) {
                if (isWaitlist) {
                    if (conflict != null) listener.onWaitlistSuccessWithConflictCleared(item, conflict);
                    else listener.onWaitlistSuccess(item);
                } else if (conflict != null) {
                    listener.onRegistrationSuccessWithConflictCleared(item, conflict);
                } else {
                    listener.onRegistrationSuccess(item);
                }
                return;
            }
            switch (response.getStatus()) {
                case 1:
                    if (Boolean.TRUE.equals(session.getWaitlist())) listener.showWaitlistDialog();
                    else listener.showBummerDialog();
                    break;
                case 2:
                    if (conflict == null) listener.onUnknownError();
                    else if (isWaitlist) listener.showWaitlistConflictDialog(conflict);
                    else listener.showConflictDialog(conflict);
                    break;
                case 7:
                    listener.onRegistrationNotOpenYet();
                    break;
                case 8:
                    listener.onRegistrationClosed();
                    break;
                case 9:
                    if (conflict == null) listener.onUnknownError();
                    else listener.showPresetConflictDialog(conflict);
                    break;
                default:
                    listener.onUnknownError();
            }
        }
    }
}
