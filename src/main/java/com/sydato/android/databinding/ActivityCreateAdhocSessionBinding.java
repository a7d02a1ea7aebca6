/*
 * Gives typed access to the views of the activity_create_adhoc_session layout, whose root is a
 * FrameLayout containing a toolbar, a NestedScrollView and date, time, guest, guide, location and
 * text-entry controls. The inflate overloads inflate the layout unattached, optionally add it to a
 * parent, and pass the root to bind. bind looks up 38 required descendants by id in a fixed order
 * and wraps the startEndTimeDivider include in its own KeylineMarginStartBinding. It then either
 * returns a binding holding all of them or throws, naming the first id it could not find. The
 * binding holds only these references and keeps no other state.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.view.GuideIconView;
import com.sydato.ui.component.CheckmarkView;
import com.sydato.ui.component.ComponentEditText;
import com.sydato.ui.databinding.KeylineMarginStartBinding;

public final class ActivityCreateAdhocSessionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Each public field is final and assigned once from bind, so it always refers to a view from
     * the same inflated hierarchy as rootView.
     */
    @NonNull
    public final TextView adHocEventReminder;

    @NonNull
    public final LinearLayout adHocEventReminderContainer;

    @NonNull
    public final TextView addGuestsText;

    @NonNull
    public final SwitchCompat allDayEventSwitch;

    @NonNull
    public final FrameLayout allDayStartContainer;

    @NonNull
    public final TextView allDayStartDate;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final CheckmarkView checkmarkView;

    @NonNull
    public final ImageView chevron;

    @NonNull
    public final ImageView clear;

    @NonNull
    public final ImageView conferenceImage;

    @NonNull
    public final ComponentEditText conferenceText;

    @NonNull
    public final ComponentEditText description;

    @NonNull
    public final FrameLayout endContainer;

    @NonNull
    public final TextView endDate;

    @NonNull
    public final TextView endTime;

    @NonNull
    public final TextView guestInfoText;

    @NonNull
    public final RecyclerView guestsRecyclerView;

    @NonNull
    public final GuideIconView guideImage;

    @NonNull
    public final FrameLayout guideImageContainer;

    @NonNull
    public final TextView guideInfoText;

    @NonNull
    public final TextView guideTitle;

    @NonNull
    public final TextView hint;

    @NonNull
    public final FrameLayout iconContainer;

    @NonNull
    public final RelativeLayout locationContainer;

    @NonNull
    public final ImageView locationPin;

    @NonNull
    public final TextView name;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RelativeLayout selectGuests;

    @NonNull
    public final FrameLayout startContainer;

    @NonNull
    public final TextView startDate;

    @NonNull
    public final LinearLayout startEndDateContainer;

    /**
     * Unlike the other fields this is a nested binding for an included layout, not a view; its own
     * root is the view found under R.id.startEndTimeDivider.
     */
    @NonNull
    public final KeylineMarginStartBinding startEndTimeDivider;

    @NonNull
    public final TextView startTime;

    @NonNull
    public final ComponentEditText title;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView visibilityNoticeText;

    /**
     * Private, so bind is the only way to build a binding, and every view argument has already
     * passed a null check there; the parameters arrive in the same order bind passes them.
     */
    private ActivityCreateAdhocSessionBinding(@NonNull FrameLayout rootView,
            @NonNull TextView adHocEventReminder,
            @NonNull LinearLayout adHocEventReminderContainer, @NonNull TextView addGuestsText,
            @NonNull SwitchCompat allDayEventSwitch, @NonNull FrameLayout allDayStartContainer,
            @NonNull TextView allDayStartDate, @NonNull ImageView arrow, @NonNull ImageView avatar,
            @NonNull CheckmarkView checkmarkView, @NonNull ImageView chevron,
            @NonNull ImageView clear, @NonNull ImageView conferenceImage,
            @NonNull ComponentEditText conferenceText, @NonNull ComponentEditText description,
            @NonNull FrameLayout endContainer, @NonNull TextView endDate, @NonNull TextView endTime,
            @NonNull TextView guestInfoText, @NonNull RecyclerView guestsRecyclerView,
            @NonNull GuideIconView guideImage, @NonNull FrameLayout guideImageContainer,
            @NonNull TextView guideInfoText, @NonNull TextView guideTitle,
            @NonNull TextView hint, @NonNull FrameLayout iconContainer,
            @NonNull RelativeLayout locationContainer, @NonNull ImageView locationPin,
            @NonNull TextView name, @NonNull NestedScrollView scrollView,
            @NonNull RelativeLayout selectGuests, @NonNull FrameLayout startContainer,
            @NonNull TextView startDate, @NonNull LinearLayout startEndDateContainer,
            @NonNull KeylineMarginStartBinding startEndTimeDivider, @NonNull TextView startTime,
            @NonNull ComponentEditText title, @NonNull Toolbar toolbar,
            @NonNull TextView visibilityNoticeText) {
        // Assignments only; the constructor copies references and performs no checks of its own.
        this.rootView = rootView;
        this.adHocEventReminder = adHocEventReminder;
        this.adHocEventReminderContainer = adHocEventReminderContainer;
        this.addGuestsText = addGuestsText;
        this.allDayEventSwitch = allDayEventSwitch;
        this.allDayStartContainer = allDayStartContainer;
        this.allDayStartDate = allDayStartDate;
        this.arrow = arrow;
        this.avatar = avatar;
        this.checkmarkView = checkmarkView;
        this.chevron = chevron;
        this.clear = clear;
        this.conferenceImage = conferenceImage;
        this.conferenceText = conferenceText;
        this.description = description;
        this.endContainer = endContainer;
        this.endDate = endDate;
        this.endTime = endTime;
        this.guestInfoText = guestInfoText;
        this.guestsRecyclerView = guestsRecyclerView;
        this.guideImage = guideImage;
        this.guideImageContainer = guideImageContainer;
        this.guideInfoText = guideInfoText;
        this.guideTitle = guideTitle;
        this.hint = hint;
        this.iconContainer = iconContainer;
        this.locationContainer = locationContainer;
        this.locationPin = locationPin;
        this.name = name;
        this.scrollView = scrollView;
        this.selectGuests = selectGuests;
        this.startContainer = startContainer;
        this.startDate = startDate;
        this.startEndDateContainer = startEndDateContainer;
        this.startEndTimeDivider = startEndTimeDivider;
        this.startTime = startTime;
        this.title = title;
        this.toolbar = toolbar;
        this.visibilityNoticeText = visibilityNoticeText;
    }

    /**
     * Returns the narrower FrameLayout type instead of plain View, so callers of the ViewBinding
     * contract need no cast to use the root as a FrameLayout.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCreateAdhocSessionBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so the root gets no parent-derived layout params and is
        // left detached for the caller.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since the true branch calls
     * parent.addView.
     */
    @NonNull
    public static ActivityCreateAdhocSessionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here because with true the inflater would return parent rather
        // than the inflated root, and bind would then be handed the wrong view; attachment is done
        // explicitly below instead.
        View root = inflater.inflate(R.layout.activity_create_adhoc_session, parent, false);
        if (attachToParent) {
            // Adds the root as the last child of parent; this happens before bind, so if an id is
            // missing the exception is thrown after the view has already been added.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view inflated from this layout, whether by inflate or elsewhere; it reads
     * nothing but rootView and its descendants and creates no views.
     */
    @NonNull
    public static ActivityCreateAdhocSessionBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.adHocEventReminder;
            // findChildViewById is generic, so the assignment casts the result; a view with this
            // id but a different class throws ClassCastException instead of taking the
            // missing-view path.
            TextView adHocEventReminder = ViewBindings.findChildViewById(rootView, id);
            if (adHocEventReminder == null) {
                break missingId;
            }

            id = R.id.adHocEventReminderContainer;
            LinearLayout adHocEventReminderContainer = ViewBindings.findChildViewById(rootView, id);
            if (adHocEventReminderContainer == null) {
                break missingId;
            }

            id = R.id.addGuestsText;
            TextView addGuestsText = ViewBindings.findChildViewById(rootView, id);
            if (addGuestsText == null) {
                break missingId;
            }

            id = R.id.allDayEventSwitch;
            // The SwitchCompat is bound as found; its checked state is neither read nor set by
            // this class.
            SwitchCompat allDayEventSwitch = ViewBindings.findChildViewById(rootView, id);
            if (allDayEventSwitch == null) {
                break missingId;
            }

            id = R.id.allDayStartContainer;
            FrameLayout allDayStartContainer = ViewBindings.findChildViewById(rootView, id);
            if (allDayStartContainer == null) {
                break missingId;
            }

            id = R.id.allDayStartDate;
            TextView allDayStartDate = ViewBindings.findChildViewById(rootView, id);
            if (allDayStartDate == null) {
                break missingId;
            }

            // Every lookup repeats the same null check, so the order of these blocks decides which
            // id is reported when several are absent; e.g. if both arrow and hint are missing,
            // arrow's name is reported because it is checked first.
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.checkmarkView;
            CheckmarkView checkmarkView = ViewBindings.findChildViewById(rootView, id);
            if (checkmarkView == null) {
                break missingId;
            }

            id = R.id.chevron;
            ImageView chevron = ViewBindings.findChildViewById(rootView, id);
            if (chevron == null) {
                break missingId;
            }

            id = R.id.clear;
            ImageView clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.conferenceImage;
            ImageView conferenceImage = ViewBindings.findChildViewById(rootView, id);
            if (conferenceImage == null) {
                break missingId;
            }

            id = R.id.conferenceText;
            ComponentEditText conferenceText = ViewBindings.findChildViewById(rootView, id);
            if (conferenceText == null) {
                break missingId;
            }

            id = R.id.description;
            ComponentEditText description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.endContainer;
            FrameLayout endContainer = ViewBindings.findChildViewById(rootView, id);
            if (endContainer == null) {
                break missingId;
            }

            id = R.id.endDate;
            TextView endDate = ViewBindings.findChildViewById(rootView, id);
            if (endDate == null) {
                break missingId;
            }

            id = R.id.endTime;
            TextView endTime = ViewBindings.findChildViewById(rootView, id);
            if (endTime == null) {
                break missingId;
            }

            id = R.id.guestInfoText;
            TextView guestInfoText = ViewBindings.findChildViewById(rootView, id);
            if (guestInfoText == null) {
                break missingId;
            }

            id = R.id.guestsRecyclerView;
            // Found only; no adapter or layout manager is set here, so the RecyclerView is
            // returned exactly as inflated.
            RecyclerView guestsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (guestsRecyclerView == null) {
                break missingId;
            }

            id = R.id.guideImage;
            // GuideIconView is resolved with the same generic cast as the framework widgets, like
            // CheckmarkView and ComponentEditText above.
            GuideIconView guideImage = ViewBindings.findChildViewById(rootView, id);
            if (guideImage == null) {
                break missingId;
            }

            id = R.id.guideImageContainer;
            FrameLayout guideImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (guideImageContainer == null) {
                break missingId;
            }

            id = R.id.guideInfoText;
            TextView guideInfoText = ViewBindings.findChildViewById(rootView, id);
            if (guideInfoText == null) {
                break missingId;
            }

            id = R.id.guideTitle;
            TextView guideTitle = ViewBindings.findChildViewById(rootView, id);
            if (guideTitle == null) {
                break missingId;
            }

            id = R.id.hint;
            TextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            id = R.id.iconContainer;
            FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
            if (iconContainer == null) {
                break missingId;
            }

            id = R.id.locationContainer;
            RelativeLayout locationContainer = ViewBindings.findChildViewById(rootView, id);
            if (locationContainer == null) {
                break missingId;
            }

            id = R.id.locationPin;
            ImageView locationPin = ViewBindings.findChildViewById(rootView, id);
            if (locationPin == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.scrollView;
            // This lookup resolves a descendant, so R.id.scrollView must belong to a child; the
            // root FrameLayout is never matched by these lookups.
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.selectGuests;
            RelativeLayout selectGuests = ViewBindings.findChildViewById(rootView, id);
            if (selectGuests == null) {
                break missingId;
            }

            id = R.id.startContainer;
            FrameLayout startContainer = ViewBindings.findChildViewById(rootView, id);
            if (startContainer == null) {
                break missingId;
            }

            id = R.id.startDate;
            TextView startDate = ViewBindings.findChildViewById(rootView, id);
            if (startDate == null) {
                break missingId;
            }

            // The id constant is spelled differently from the field, so the layout must keep
            // R.id.start_end_date_container for this lookup to succeed.
            id = R.id.start_end_date_container;
            LinearLayout startEndDateContainer = ViewBindings.findChildViewById(rootView, id);
            if (startEndDateContainer == null) {
                break missingId;
            }

            id = R.id.startEndTimeDivider;
            // Typed as plain View because it is only passed on to KeylineMarginStartBinding.bind
            // rather than stored.
            View startEndTimeDivider = ViewBindings.findChildViewById(rootView, id);
            if (startEndTimeDivider == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind always receives a non-null view;
            // any exception it raises comes from that class and does not go through the missingId
            // path here.
            KeylineMarginStartBinding startEndTimeDividerBinding = KeylineMarginStartBinding.bind(startEndTimeDivider);

            id = R.id.startTime;
            TextView startTime = ViewBindings.findChildViewById(rootView, id);
            if (startTime == null) {
                break missingId;
            }

            id = R.id.title;
            ComponentEditText title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Found like any other child; the binding does not install it as an action bar.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all 38 child lookups succeeded.
            id = R.id.visibilityNoticeText;
            TextView visibilityNoticeText = ViewBindings.findChildViewById(rootView, id);
            if (visibilityNoticeText == null) {
                break missingId;
            }

            // The root cast to FrameLayout happens only here, after all lookups, so a root of
            // another type fails with ClassCastException only once every child was found.
            return new ActivityCreateAdhocSessionBinding((FrameLayout) rootView, adHocEventReminder,
                    adHocEventReminderContainer, addGuestsText, allDayEventSwitch,
                    allDayStartContainer, allDayStartDate, arrow, avatar, checkmarkView, chevron,
                    clear, conferenceImage, conferenceText, description, endContainer, endDate,
                    endTime, guestInfoText, guestsRecyclerView, guideImage, guideImageContainer,
                    guideInfoText, guideTitle, hint, iconContainer, locationContainer, locationPin,
                    name, scrollView, selectGuests, startContainer, startDate, startEndDateContainer,
                    startEndTimeDividerBinding, startTime, title, toolbar, visibilityNoticeText);
        }
        // Reached only through break; getResourceName turns the numeric id into a readable entry
        // name for the message, e.g. a missing title reports the resource name of R.id.title.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull return promise, so callers need no
        // null check.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
