/*
 * Fills one schedule row's secondary area from a ScheduleRowData, with setDetails as the only
 * public entry driving the private helpers in a fixed order. For ad hoc items and invitations it
 * first puts the owner's avatar on the alert button. It then spreads the location and connection
 * items over the container's text views. Only when the row has limited-registration data does it
 * set the capacity pill and then the alert button state. The three views are looked up once and
 * reused, so anything a call leaves untouched keeps the value from the previous row shown.
 */
package com.sydato.android.schedule.eventlist.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.RegisterStatus;
import com.sydato.android.app.activity.guide.details.session.EventLimitedData;
import com.sydato.android.app.activity.guide.details.session.EventRegistration;
import com.sydato.android.app.activity.guide.details.session.EventStatusViewModel;
import com.sydato.android.model.ScheduleRowData;
import com.sydato.android.schedule.util.ScheduleUtilKotlin;
import com.sydato.android.view.SessionAlertButton;
import com.sydato.android.view.SessionAlertImageView;
import com.sydato.ui.util.ColorUtil;
import com.sydato.ui.util.DrawableUtil;
import com.sydato.util.ApiLevel;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Binds the schedule row details (location, connections, capacity text and alert button) to a row view
 */
public class ScheduleDetailsView {

    /**
     * Time-of-day form used when registration opens today; 15:05 prints as 3:05 PM.
     */
    private final DateTimeFormatter sameDayFormatter = DateTimeFormat.forPattern("h':'mm' 'aa");
    /**
     * Date form used when registration opens on a later day; January 5 prints as Jan. 5.
     */
    private final DateTimeFormatter futureDayFormatter = DateTimeFormat.forPattern("MMM'. 'd");
    private final LinearLayout rowDetailsView;
    private final SessionAlertButton alertButton;
    private final TextView eventLimitedText;


    /**
     * Every later call reuses these references, so the view passed here must contain all three ids
     * with matching view types.
     */
    public ScheduleDetailsView(View rootView) {
        rowDetailsView = (LinearLayout) rootView.findViewById(R.id.eventRowDetails);
        alertButton = (SessionAlertButton) rootView.findViewById(R.id.registration_button);
        eventLimitedText = (TextView) rootView.findViewById(R.id.spacesTextLabel);
    }

    /**
     * Class for details item display
     */
    private class DetailsItem {
        /**
         * Text for one slot and the drawable resource id shown beside it; an id of 0 means no icon
         * is set.
         */
        public String text;
        public int icon;

        public DetailsItem(String text, int icon) {
            this.text = text;
            this.icon = icon;
        }
    }

    /**
     * Construct the schedule row data display items for the clustered details text display
     */
    private List<DetailsItem> buildDetailItems(String locationText, String connectionText) {
        // The order is fixed, location before connections, and null or empty texts are skipped;
        // with only connections present, the connection item lands in the first child slot.
        List<DetailsItem> items = new ArrayList<>();
        boolean displayLocation = !TextUtils.isEmpty(locationText);
        boolean displayConnections = !TextUtils.isEmpty(connectionText);
        if (displayLocation) items.add(new DetailsItem(locationText, R.drawable.ic_pin_filled_12));
        if (displayConnections) items.add(new DetailsItem(connectionText, R.drawable.ic_person_filled_12));
        return items;
    }


    /**
     * Called for registering or unregistering states. When ApiLevel.aboveEq(11) holds, the whole
     * view goes to alpha 0.5; otherwise only the background drawable, if there is one, is set to
     * 128 of 255.
     */
    @SuppressLint("NewApi")
    private void setImageTransparent(ImageView imageView, boolean transparent) {
        if (ApiLevel.aboveEq(11)) {
            imageView.setAlpha(transparent ? 0.5f : 1.0f);
        } else if (imageView.getBackground() != null) {
            imageView.getBackground().setAlpha(transparent ? 128 : 255);
        }
    }

    /**
     * useLocalNotifications receives the isActive flag from setDetails. The button is first shown
     * only if the row allows adding. It is then hidden whenever that flag is false or the schedule
     * is preset, and in that case its previous state is left unchanged.
     */
    private void setIndicator(long eventId, boolean hasAlarm,
                              boolean requiresRegistration, boolean canRegister, boolean useLocalNotifications, boolean isPresetSchedule) {
        alertButton.setVisibility(canRegister ? View.VISIBLE : View.INVISIBLE);
        if (!useLocalNotifications || isPresetSchedule) {
            alertButton.setVisibility(View.INVISIBLE);
            return;
        }

        // Without required registration the alarm alone decides the state: an alarm gives
        // REGISTERED with the remove description, and no alarm gives UNREGISTERED with the add
        // description.
        if (!requiresRegistration) {
            if (hasAlarm) {
                alertButton.setState(SessionAlertImageView.State.REGISTERED);
                alertButton.setContentDescription(alertButton.getContext().getString(R.string.REMOVE_SCHEDULE_ITEM_CONTENT_DESCRIPTION));
            } else {
                alertButton.setState(SessionAlertImageView.State.UNREGISTERED);
                alertButton.setContentDescription(alertButton.getContext().getString(R.string.ADD_SCHEDULE_ITEM_CONTENT_DESCRIPTION));
            }
            return;
        }

        // For registration events, EventRegistration reads the stored status for this event id,
        // and RegisterStatus wraps it for the checks below.
        EventRegistration registration = new EventRegistration();
        int registerStatus = registration.getRegistrationStatus(alertButton.getContext(), eventId);
        RegisterStatus status = new RegisterStatus(registerStatus);

        setImageTransparent(alertButton.getImageView(), (status.isRegistering() || status.isUnregistering()));

        // Pending checks come before registered. Waitlisted with an alarm gives PENDING.
        // Registered without an alarm, or waitlisted without one, falls through to UNREGISTERED.
        if (status.isRegistering() || status.isUnregistering() || (status.isWaitlisted() && hasAlarm)) {
            alertButton.setState(SessionAlertImageView.State.PENDING);
        } else if (status.isRegistered() && hasAlarm) {
            alertButton.setState(SessionAlertImageView.State.REGISTERED);
            alertButton.setContentDescription(alertButton.getContext().getString(R.string.REMOVE_SCHEDULE_ITEM_CONTENT_DESCRIPTION));
        } else {
            alertButton.setState(SessionAlertImageView.State.UNREGISTERED);
            alertButton.setContentDescription(alertButton.getContext().getString(R.string.ADD_SCHEDULE_ITEM_CONTENT_DESCRIPTION));
        }
    }

    /**
     * The view is hidden for null or empty text and shown otherwise, with the icon tinted
     * row_icon_secondary and placed on the left. An id of 0 skips the drawable step, so an emptied
     * slot keeps its old icon but is GONE.
     */
    private void setItemView(TextView textView, String text, int drawableResId) {
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        textView.setText(text);
        if (drawableResId != 0) {
            VectorDrawableCompat vector = DrawableUtil.createVectorDrawable(textView.getContext(), drawableResId);
            textView.setCompoundDrawablesWithIntrinsicBounds(DrawableUtil.tint(textView.getContext(), vector, R.color.row_icon_secondary), null, null, null);
        }
    }

    /**
     * The first matching branch picks the pill. The visibility line below is this method's only
     * place that shows the view, so branches that only set text can still stay hidden. For
     * example, registration not required with a maximum capacity of 5 sets a spots text on a GONE
     * view.
     */
    private void setLimitedText(final boolean requiresRegistration, final EventLimitedData eventLimitedData) {
        int darkTextColorRes = android.R.color.black;
        int lightTextColorRes = android.R.color.white;
        // The danger pill's text colour is chosen by contrast: a bright danger_primary gets black
        // text and a dark one gets white. pillColor holds a colour resource id, which getColor
        // resolves where it is used.
        boolean hasDarkText = ColorUtil.isBright(rowDetailsView.getResources().getColor(R.color.danger_primary));
        int pillColor = hasDarkText ? darkTextColorRes : lightTextColorRes;

        // show the text only if registration is required and the event is not over yet
        eventLimitedText.setVisibility(requiresRegistration && !eventLimitedData.isEventOver() ? View.VISIBLE : View.GONE);

        int openCapacity = eventLimitedData.getOpenSpaces();
        EventStatusViewModel eventStatusViewModel = new EventStatusViewModel(eventLimitedData);

        if (eventLimitedData.getRegistrationRequired() && eventLimitedData.isEventRegistrationOver()) {
            // nothing to display, reg is required but over
            eventLimitedText.setVisibility(View.GONE);
        } else if (eventLimitedData.getRegistrationRequired() && !eventLimitedData.getCanRegister() && eventLimitedData.isEventInFuture()) {
            // For future events whose registration has not opened yet, REG_OPENS_TEMPLATE gets a
            // time such as 3:05 PM if registration opens today, and otherwise a date such as Jan.
            // 5.
            if (eventLimitedData.isRegistrationOpeningToday()) {
                eventLimitedText.setText(String.format(rowDetailsView.getResources().getString(R.string.REG_OPENS_TEMPLATE), sameDayFormatter.print(eventLimitedData.getEventRegistrationTime())));
            } else {
                eventLimitedText.setText(String.format(rowDetailsView.getResources().getString(R.string.REG_OPENS_TEMPLATE), futureDayFormatter.print(eventLimitedData.getEventRegistrationTime())));
            }

            eventLimitedText.setBackgroundResource(R.drawable.text_pill_bgd_normal);
            eventLimitedText.setTextColor(rowDetailsView.getResources().getColor(R.color.row_bgd));
        } else if (eventLimitedData.getRegistrationRequired() && !eventLimitedData.getCanRegister()) {
            eventLimitedText.setText(R.string.REGISTRATION_CLOSED);
            eventLimitedText.setBackgroundResource(R.drawable.text_pill_bgd_danger);
            eventLimitedText.setTextColor(rowDetailsView.getResources().getColor(pillColor));
        } else if (eventLimitedData.getRegistrationRequired() && ((eventStatusViewModel.isEventFull() && eventStatusViewModel.maxCapacity > 0) || eventStatusViewModel.isOpenWaitlist() && !eventStatusViewModel.isOpenRegistration())) {
            eventLimitedText.setText(R.string.FULL);
            eventLimitedText.setBackgroundResource(R.drawable.text_pill_bgd_danger);
            eventLimitedText.setTextColor(rowDetailsView.getResources().getColor(pillColor));
        } else if (eventLimitedData.getMaxCapacity() > 0) {
            // Picks the plural form for the open count and formats the same count into it; with 3
            // open spaces both the quantity and the argument are 3.
            eventLimitedText.setText(eventLimitedText.getContext().getResources().getQuantityString(R.plurals.SESSION_SPOTS, openCapacity, openCapacity));
            eventLimitedText.setBackgroundResource(R.drawable.text_pill_bgd_normal);
            eventLimitedText.setTextColor(rowDetailsView.getResources().getColor(R.color.row_bgd));
        } else {
            eventLimitedText.setVisibility(View.GONE);
        }
    }


    /**
     * Fills the children in order and casts each one to TextView. With three children and one
     * item, child 0 shows that item and children 1 and 2 are emptied and hidden. Items beyond the
     * child count are dropped.
     */
    private void setRowView(List<DetailsItem> detailItems) {
        rowDetailsView.setVisibility(detailItems.isEmpty() ? View.GONE : View.VISIBLE);

        // only generate the view if required
        if (rowDetailsView.getVisibility() == View.GONE) return;

        for (int i = 0; i < rowDetailsView.getChildCount(); i++) {

            if (i < detailItems.size()) {
                setItemView((TextView) rowDetailsView.getChildAt(i), detailItems.get(i).text, detailItems.get(i).icon);
            } else {
                setItemView((TextView) rowDetailsView.getChildAt(i), "", 0);
            }

        }


    }

    /**
     * Set the session details
     *
     * @param rowData the schedule row data to display
     * @param isActive whether the alert button indicator may be shown
     */
    public void setDetails(@NonNull Context context, @NonNull ScheduleRowData rowData, boolean isActive) {

        // If limited data is present, setIndicator below may replace this avatar state.
        if (rowData.isAdHocEvent || rowData.isMeetingInvitation) {
            alertButton.setState(SessionAlertImageView.State.AVATAR,
                ScheduleUtilKotlin.INSTANCE.getAdHocScheduleItemOwner(context, rowData.adHocScheduleItem)
            );
        }

        setRowView(buildDetailItems(rowData.locationText, rowData.connectionsCount));
        EventLimitedData limitedData = rowData.eventLimitedData;

        // Without limited-registration data only the pill is hidden, and setIndicator is not
        // called, so the alert button keeps the state and visibility it had before.
        if (limitedData != null) {
            eventLimitedText.setVisibility(View.VISIBLE);
            setLimitedText(limitedData.getRegistrationRequired(), limitedData);
            // hasAlarm is true when alarmString is non-empty, and isActive is passed as the
            // useLocalNotifications flag.
            setIndicator(rowData.eventId, !TextUtils.isEmpty(rowData.alarmString), limitedData.getRegistrationRequired(), rowData.allowAdd, isActive, rowData
                    .isPresetSchedule
            );
        } else {
            eventLimitedText.setVisibility(View.GONE);
        }

    }

}
