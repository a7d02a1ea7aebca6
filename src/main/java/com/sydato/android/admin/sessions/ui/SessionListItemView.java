/*
 * Renders one Session as a list row and opens its editor on tap. When inflation finishes, the row
 * looks up its views and reads the Guide from the host activity's intent extras. bindObject then
 * fills in the title, the start and end text converted to the guide's time zone, and a marker for
 * edits made since the last publish. Both bindObject and the click handler need that Guide, so a
 * row whose activity carries no parsable guide changes nothing on bind and ignores taps.
 */
package com.sydato.android.admin.sessions.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.android.admin.sessions.activity.AdminEditSessionActivity;
import com.sydato.android.admin.sessions.util.Session;
import com.sydato.bindableadapter.Bindable;
import com.sydato.module_common.GuideParams;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.themeable.ChameleonGBLinearLayout;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class SessionListItemView extends ChameleonGBLinearLayout implements Bindable<Session> {
    /**
     * Prints times such as "9:05 PM" for single-day rows and for the start of multi-day rows.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormat.forPattern("h':'mm' 'aa");
    private Guide guide;
    private Session session;
    private TextView title;
    private TextView startTime;
    private TextView endTime;
    private TextView unpublishedUpdates;

    public SessionListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener((it) -> onClick());
    }

    /**
     * A null intent, missing extras or a RuntimeException from GuideParams leaves guide null
     * instead of failing inflation.
     */
    private void extractIntentExtras() {
        if (((Activity) FragmentComponentManager.findActivity(getContext())).getIntent() == null) {
            return;
        }

        Intent intent = ((Activity) FragmentComponentManager.findActivity(getContext())).getIntent();
        Bundle args = intent.getExtras();

        if (args != null) {
            try {
                guide = new GuideParams(args).getGuide();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A published guide, or a stored last-publish time of -1, never flags the row; otherwise the
     * row is flagged when the session's lastUpdated string parses to an instant later than the
     * stored publish millis.
     */
    private boolean hasUnpublishedUpdates() {
        if (GlobalsUtil.GUIDE_IS_PUBLISHED) {
            return false;
        }

        if (GlobalsUtil.GUIDE_LAST_PUBLISHED_MILLISECONDS == -1) {
            return false;
        }

        return DateTime.parse(session.getLastUpdated()).isAfter(GlobalsUtil.GUIDE_LAST_PUBLISHED_MILLISECONDS);
    }

    private void onClick() {
        // bindObject stores the session even when guide is null, so both have to be checked here.
        if (this.session == null || this.guide == null) {
            return;
        }

        AdminEditSessionActivity.start(getContext(), guide.getGuideId(), session);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        title = findViewById(R.id.title);
        startTime = findViewById(R.id.startTime);
        endTime = findViewById(R.id.endTime);
        unpublishedUpdates = findViewById(R.id.unpublishedUpdates);

        // A layout preview has no host activity intent to read.
        if (isInEditMode()) {
            return;
        }

        extractIntentExtras();
    }

    @Override
    public void bindObject(Session session) {
        this.session = session;

        // Returns after storing the session but before touching any view, so a recycled row keeps
        // its previous text when the session or guide is missing.
        if (session == null || this.guide == null) {
            return;
        }

        title.setText(session.getName().getWithDefaultLocale());

        // Both ends are moved into the guide's zone so the day comparison below follows the
        // guide's calendar, not the device's.
        DateTime start = DateTime.parse(session.getStartTime()).toDateTime(guide.getSummary().dateTimeZone);
        DateTime end = DateTime.parse(session.getEndTime()).toDateTime(guide.getSummary().dateTimeZone);
        if (session.isAllDay()) {
            startTime.setText(R.string.ALL_DAY);
            endTime.setVisibility(GONE);
        } else if (end.withTimeAtStartOfDay().isAfter(start.withTimeAtStartOfDay())) {
            startTime.setText(timeFormatter.print(start));
            // daysBetween counts whole 24-hour spans and the label shows one more. For example,
            // Monday 09:00 to Tuesday 17:00 gives 1, shown as 2, while Monday 22:00 to Tuesday
            // 01:00 gives 0, shown as 1.
            int days = Days.daysBetween(start, end).getDays();
            // VISIBLE is set here, so a recycled row that last showed an all-day session shows
            // its end time again.
            endTime.setText(String.format(getResources().getString(R.string.TIME_DAYS_OTHER), days + 1));
            endTime.setVisibility(VISIBLE);
        } else {
            startTime.setText(timeFormatter.print(start));
            endTime.setText(timeFormatter.print(end));
            endTime.setVisibility(VISIBLE);
        }

        // Set on every bind so a recycled row does not keep a stale marker.
        unpublishedUpdates.setVisibility(hasUnpublishedUpdates() ? VISIBLE : GONE);
    }
}
