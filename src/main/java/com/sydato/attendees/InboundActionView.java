/*
 * Shows accept and decline buttons for an attendee whose connection status is INBOUND, and hides
 * itself for any other user or status whenever refresh is called. A click on accept sends the
 * accept request straight away with the stored connection method. A click on decline first asks
 * for confirmation and then sends the cancel request. On a successful response the callbacks
 * remove the invitation from the local cache, update the Attendee object in place (ACTIVE with
 * connection details, or NONE) and post a ConnectionChangedEvent on the EventBus. The accept path
 * also tracks an analytics event and posts AttendeeConnectionCreatedEvent. The buttons must be
 * bound in onFinishInflate, and refresh must supply a user, before clicks or the loading methods
 * do anything useful.
 */
package com.sydato.attendees;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.attendees.cache.InvitationCache;
import com.sydato.attendees.util.AttendeeAnalyticsUtil;
import com.sydato.attendees.util.AttendeeConnectionCreatedEvent;
import com.sydato.models.Attendee;
import com.sydato.models.Connection;
import com.sydato.models.User;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.ui.component.SpinnerButtonLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This is a view which allows you to interact with inbound invitations, i.e. accept
 * or decline them. It self-handles showing and hiding, and is only visible for a user
 * which has a connection status of INBOUND.
 */
public class InboundActionView extends LinearLayout {

    /**
     * Both buttons are bound in onFinishInflate, and every loading method dereferences both, so
     * those methods must not run before inflation finishes.
     */
    private SpinnerButtonLayout acceptAction;
    private SpinnerButtonLayout declineAction;
    private AttendeesApi api;
    /**
     * Set by refresh and read again by the click handlers and by both callbacks when a response
     * arrives, so a refresh while a request is in flight changes which attendee gets updated.
     */
    private User user;
    /**
     * Null when no current user existed at construction time, which is why every use is
     * null-checked.
     */
    private InvitationCache invitationCache;
    /**
     * Null until setConnectionMethod is called; it is sent in the accept payload and recorded in
     * analytics.
     */
    private String connectionMethod;

    private OnClickListener acceptClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            acceptInvite();
        }
    };

    private OnClickListener declineClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            declineInvite();
        }
    };

    /**
     * Handles the accept request; state is updated only for an Attendee user and a non-null body,
     * so a successful empty response just ends loading with no message.
     */
    private Callback<Connection> acceptInviteCallback = new Callback<Connection>() {
        @Override
        public void onResponse(Call<Connection> call, Response<Connection> response) {
            if (response.isSuccessful()) {
                final Connection connection;
                if (user != null && user instanceof Attendee && response.body() != null) {
                    connection = response.body();

                    if (invitationCache != null) {
                        // Drops the accepted invitation by the attendee's invitation id so cached
                        // invitation lists no longer show it.
                        invitationCache.removeInvitation(((Attendee) user).getInvitationId());
                    }

                    Attendee attendee = (Attendee) user;

                    attendee.setConnectionStatus(Attendee.ConnectionStatus.ACTIVE);
                    attendee.setConnectionId(connection.getId());
                    // Falls back to an empty string when the connection has no guide.
                    attendee.setConnectionGuideName(
                        connection.getConnectionGuide() != null ? connection.getConnectionGuide().getName() : ""
                    );

                    Boolean wasSuggested = response.body() != null && response.body().getWasSuggested();
                    AnalyticsTrackerUtil.trackEvent(AttendeeAnalyticsUtil.buildConnectionReciprocatedEvent(user.getLegacyUserId(), connectionMethod, wasSuggested));

                    // Listeners receive the same Attendee object that was just mutated, now marked
                    // ACTIVE.
                    EventBus.getDefault().post(new ConnectionChangedEvent(attendee));
                    new AttendeeConnectionCreatedEvent().post();
                }
            } else {
                // Any non-2xx status shows the generic error and leaves the attendee unchanged.
                Toast.makeText(getContext(), R.string.UNKNOWN_ERROR, Toast.LENGTH_SHORT).show();
            }

            // Runs on every response path, so both buttons are re-enabled whether or not the
            // accept succeeded.
            onLoadingFinish();
        }

        @Override
        public void onFailure(Call<Connection> call, Throwable t) {
            onLoadingFinish();
            Toast.makeText(getContext(), R.string.UNKNOWN_ERROR, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Handles the decline request; the response body is ignored and only the status code matters.
     */
    private Callback<ResponseBody> declineInviteCallback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            if (response.isSuccessful()) {
                if (user != null && user instanceof Attendee) {
                    if (invitationCache != null) {
                        invitationCache.removeInvitation(((Attendee) user).getInvitationId());
                    }

                    Attendee attendee = (Attendee) user;

                    // Only the status is reset; the connection id and guide name are left as they
                    // were.
                    attendee.setConnectionStatus(Attendee.ConnectionStatus.NONE);

                    EventBus.getDefault().post(new ConnectionChangedEvent(attendee));
                }
            } else {
                Toast.makeText(getContext(), R.string.UNKNOWN_ERROR, Toast.LENGTH_SHORT).show();
            }

            onLoadingFinish();
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            Toast.makeText(getContext(), R.string.UNKNOWN_ERROR, Toast.LENGTH_SHORT).show();
            onLoadingFinish();
        }
    };

    public InboundActionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The cache is keyed by the signed-in user's legacy id, so invitations are removed from
        // that user's cache.
        if (GlobalsUtil.CURRENT_USER != null) {
            this.invitationCache = new InvitationCache(context, GlobalsUtil.CURRENT_USER.getLegacyUserId());
        }

        this.api = RetrofitProvider.newBuilderApi(AttendeesApi.class);
    }

    private void acceptInvite() {
        if (user != null && user instanceof Attendee) {
            Attendee attendee = (Attendee) user;

            // A missing status is treated as NONE, so the equals check below works on a non-null
            // value.
            Attendee.ConnectionStatus status = Attendee.ConnectionStatus.NONE;

            if (attendee.getConnectionStatus() != null) {
                status = attendee.getConnectionStatus();
            }

            final long invitationId = attendee.getInvitationId();

            // Without session data or an INBOUND status the click does nothing; for example, after
            // a successful accept the status is ACTIVE, so a second click sends nothing.
            if (!TextUtils.isEmpty(BaseSessionState.getInstance().getData()) &&
                    status.equals(Attendee.ConnectionStatus.INBOUND)) {
                // Decline is disabled while accept is loading, so both requests cannot be started
                // at once.
                setAcceptLoading();
                api.acceptInvitation(invitationId, new AcceptInvitationPayload(connectionMethod)).enqueue(acceptInviteCallback);
            }
        }
    }

    private void declineInvite() {
        if (user != null && user instanceof Attendee) {
            Attendee attendee = (Attendee) user;

            Attendee.ConnectionStatus status = Attendee.ConnectionStatus.NONE;

            if (attendee.getConnectionStatus() != null) {
                status = attendee.getConnectionStatus();
            }

            final long invitationId = attendee.getInvitationId();

            if (!TextUtils.isEmpty(BaseSessionState.getInstance().getData()) &&
                    status.equals(Attendee.ConnectionStatus.INBOUND)) {

                // The cancel request is only sent from the positive button, so dismissing the
                // dialog leaves the invitation untouched.
                new AlertDialog.Builder(getContext())
                        .setMessage(getContext().getResources().getString(R.string.DECLINE_CONNECT_REQUEST_MESSAGE))
                        .setPositiveButton(getContext().getResources().getString(R.string.DECLINE_REQUEST), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The invitation id was captured before the dialog opened, so the
                                // request targets the attendee shown when decline was clicked.
                                setDeclineLoading();
                                api.cancelInvitation(invitationId).enqueue(declineInviteCallback);
                            }
                        })
                        .setNegativeButton(getContext().getResources().getString(R.string.GO_BACK), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        }).show();
            }
        }
    }

    /**
     * A null user or any non-Attendee fails the instanceof check, keeps status NONE and is hidden.
     */
    private void setView(User user) {
        Attendee.ConnectionStatus status = Attendee.ConnectionStatus.NONE;

        if (user instanceof Attendee) {
            Attendee attendee = (Attendee) user;

            if (attendee.getConnectionStatus() != null) {
                status = attendee.getConnectionStatus();
            }
        }

        setVisibility(status.equals(Attendee.ConnectionStatus.INBOUND) ? VISIBLE : GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The inflated layout must contain these ids as SpinnerButtonLayout children, or the casts
        // or the listener calls fail.
        acceptAction = (SpinnerButtonLayout) findViewById(R.id.accept_invite_button);
        acceptAction.setOnClickListener(acceptClickListener);
        declineAction = (SpinnerButtonLayout) findViewById(R.id.decline_invite_button);
        declineAction.setOnClickListener(declineClickListener);
    }

//    ACTIONS

    public void onLoadingFinish() {
        // Resets both buttons whichever one was loading, matching the single-button changes made
        // by setAcceptLoading and setDeclineLoading.
        acceptAction.stopLoading();
        declineAction.stopLoading();

        acceptAction.enable();
        declineAction.enable();
    }

//    PUBLIC METHODS

    public void refresh(User u) {
        // The user is stored before visibility is updated, so the click handlers act on the
        // attendee passed here.
        this.user = u;
        setView(u);
    }

    public void setAcceptLoading() {
        acceptAction.startLoading();
        declineAction.disable();
    }

    /**
     * Must be called before accept to have the method included in the payload and the analytics
     * event.
     */
    public void setConnectionMethod(String connectionMethod) {
        this.connectionMethod = connectionMethod;
    }

    public void setDeclineLoading() {
        declineAction.startLoading();
        acceptAction.disable();
    }
}
