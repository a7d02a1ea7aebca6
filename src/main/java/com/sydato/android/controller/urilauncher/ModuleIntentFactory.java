/*
 * Maps a module name from a guide URI to the factory that builds its Intent, then copies the URI's
 * parameters onto that Intent as string extras. The static createIntent entry point looks the
 * module up in a fixed registry and rejects unknown names with CouldNotCreateIntentException. It
 * then hands off to the chosen factory's createBaseIntent. Subclasses supply only that base
 * intent, and parameter copying works the same way for all of them.
 */
package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sydato.android.admin.AdminActivity;
import com.sydato.android.admin.sessions.activity.AdminSessionsActivity;
import com.sydato.android.admin.support.AdminSupportActivity;
import com.sydato.android.app.activity.ExternalAppActivity;
import com.sydato.android.app.activity.FeedActivity;
import com.sydato.android.app.activity.MessageActivity;
import com.sydato.android.app.activity.NotesActivity;
import com.sydato.android.app.activity.RssActivity;
import com.sydato.android.app.activity.WebActivity;
import com.sydato.android.app.activity.menuitem_card.MenuItemCardHomeActivity;
import com.sydato.android.app.activity.tour.TourActivity;
import com.sydato.android.controller.AlbumIntentFactory;
import com.sydato.android.controller.CustomListItemIntentFactory;
import com.sydato.android.controller.GeneralInfoIntentFactory;
import com.sydato.android.controller.LeaderboardIntentFactory;
import com.sydato.android.controller.SessionIntentFactory;
import com.sydato.android.feature.custom_list_items.CustomListItemsActivity;
import com.sydato.android.feature.inbox.view.InboxActivity;
import com.sydato.android.feature.photos.PhotoIntentFactory;
import com.sydato.android.feature.todo.TodoActivity;
import com.sydato.android.identity.IdentityActivity;
import com.sydato.android.identity.util.IdentityIntentFactory;
import com.sydato.android.leaderboard.LeaderboardActivity;
import com.sydato.android.schedule.ScheduleIntentFactory;
import com.sydato.android.session_verification.AttendanceRecordActivity;
import com.sydato.android.session_verification.EmailVerificationActivity;
import com.sydato.android.session_verification.SessionAttendanceVerificationActivity;
import com.sydato.attendees.view.AttendeesActivity;
import com.sydato.survey.SurveyActivity;

import java.util.HashMap;
import java.util.Map;

public abstract class ModuleIntentFactory {

    /**
     * Filled once when the class loads. Lookups are exact and case-sensitive, so "maps" and
     * "googleMaps" are different modules. Aliases such as "map" and "maps" each get their own
     * instance of the same factory type.
     */
    private static final Map<String, ModuleIntentFactory> FACTORIES = new HashMap<String, ModuleIntentFactory>() {{
        put("event", new SessionIntentFactory());

        put("map", new MapIntentFactory());
        put("maps", new MapIntentFactory());

        put("album", new AlbumIntentFactory());
        put("photos", new AlbumIntentFactory());
        put("photo", new PhotoIntentFactory());
        put("info", new GeneralInfoIntentFactory());

        put("poi", new CustomListItemIntentFactory());
        // Four list-style names all open CustomListItemsActivity, while the singular "poi" goes
        // through its own factory.
        put("pois", new NewIntentFactory(CustomListItemsActivity.class));
        put("list", new NewIntentFactory(CustomListItemsActivity.class));
        put("exhibitors", new NewIntentFactory(CustomListItemsActivity.class));
        put("exhibitor", new NewIntentFactory(CustomListItemsActivity.class));

        put("twitter", new ProductIdentifierIntentFactory(WebActivity.class));
        put("web", new ProductIdentifierIntentFactory(WebActivity.class));
        put("video", new VideoActivityIntentFactory());
        put("feedback", new ProductIdentifierIntentFactory(WebActivity.class));
        put("calendar", new ScheduleIntentFactory());
        put("schedule", new ScheduleIntentFactory());
        put("task", new NewIntentFactory(TodoActivity.class));
        put("rss", new NewIntentFactory(RssActivity.class));
        put("scanner", new IdentityIntentFactory());
        put("messages", new MessageIntentFactory());
        put("message", new NewIntentFactory(MessageActivity.class));

        put("inbox", new NewIntentFactory(InboxActivity.class));

        put("pdf", new OpenPdfIntentFactory());

        // Uses the factory's static get rather than a new instance, unlike the other entries.
        put("googleMaps", GmapsFactory.get());
        put("attendees", new NewIntentFactory(AttendeesActivity.class));
        put("notes", new NewIntentFactory(NotesActivity.class));
        put("externalApp", new NewIntentFactory(ExternalAppActivity.class));

        put("tour", new NewIntentFactory(TourActivity.class));
        put("menuitemcards", new NewIntentFactory(MenuItemCardHomeActivity.class));

        put("guidefeed", new NewIntentFactory(FeedActivity.class));
        put("sessions", new NewIntentFactory(AdminSessionsActivity.class));

        put("admin", new NewIntentFactory(AdminActivity.class));
        put("support", new NewIntentFactory(AdminSupportActivity.class));
        put("consent-view", new PrivacyConsentIntentFactory());

        put("survey", new NewIntentFactory(SurveyActivity.class));

        put("attendee-badge", new NewIntentFactory(IdentityActivity.class));

        put("attendance-verification", new NewIntentFactory(SessionAttendanceVerificationActivity.class));
        put("attendance-record", new NewIntentFactory(AttendanceRecordActivity.class));
        put("verify-attendance", new NewIntentFactory(EmailVerificationActivity.class));

        put("chat", new ChatIntentFactory());

        put("leaderboard", new LeaderboardIntentFactory(LeaderboardActivity.class));
    }};

    private static void transferParameters(GuideUri uri, Intent intent) {
        // Every key is copied, so a parameter with the same name as an extra set by
        // createBaseIntent overwrites it, since Intent.putExtra replaces the earlier value.
        GuideUri.Parameters parameters = uri.parameters;

        for (String key : parameters.getKeys()) {
            String value = parameters.get(key);

            // Skip a data source that is "None" or empty
            if (key.equals("dataSource") && (value.equals("None") || TextUtils.isEmpty(value))) continue;

            // For example, parameters dataSource=None and id=3 yield only the extra id=3; a
            // dataSource with any other non-empty value is passed through.
            intent.putExtra(key, value);
        }
    }

    /**
     * Subclasses return the module-specific intent; the URI parameters are added afterwards by
     * createIntent, so they need not copy them.
     */
    protected abstract Intent createBaseIntent(GuideUri uri, Context context);

    /**
     * Instance step behind the static createIntent: base intent first, then parameters.
     */
    private Intent createIntent(GuideUri uri, Context context) {
        Intent intent = createBaseIntent(uri, context);
        transferParameters(uri, intent);

        return intent;
    }

    public static Intent createIntent(GuideUri uri, String module, Context context) {
        // containsKey is checked first so an unknown module gives an exception naming it rather
        // than a null factory; for example, module "foo" fails with "Module 'foo' does not exist."
        if (!FACTORIES.containsKey(module)) {
            throw new CouldNotCreateIntentException("Module '" + module + "' does not exist.");
        }

        return FACTORIES.get(module).createIntent(uri, context);
    }

}
