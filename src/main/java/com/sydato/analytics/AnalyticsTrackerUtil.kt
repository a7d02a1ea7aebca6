/*
 * Defines the analytics vocabulary used across the app: event names, property keys and property
 * values, plus two enum-to-string tables. It also offers a static facade over the tracker held by
 * AnalyticsTrackerFactory. Every forwarding method reaches that tracker through
 * getInstance()!!.tracker!!, so the factory must already hold a tracker before any helper here is
 * called, or a NullPointerException is thrown. The track and enqueue paths first pass each event
 * through shouldTrackEvent, which drops events with no name or with an unusable guide id. The
 * queue lookups and the persistent-property calls skip that filter and forward straight to the
 * tracker.
 */
package com.sydato.analytics

import android.content.Context
import android.preference.PreferenceManager
import android.text.TextUtils
import com.sydato.crashlogger.CrashLogger
import com.sydato.rest.ApiUtils
import java.util.Collections
import java.util.HashMap

/**
 * A Kotlin object, so its init block runs once, when the object is first used. const val members
 * are inlined at compile time, so reading them does not trigger init, but reading either
 * interaction map does.
 */
object AnalyticsTrackerUtil {
    var PHOTO_INTERACTION_TYPE_MAP: Map<PHOTO_INTERACTION_TYPE, String?>? = null

    @JvmField
    var FEED_INTERACTION_TYPE_MAP: Map<FEED_INTERACTION_TYPE, String>? = null

    /**
     * Event-name constants hold the exact string sent as an event's name. Changing a value changes
     * what gets reported, so the string, not the constant name, is what matters.
     */
    const val EVENT_NAME_APP_SESSION: String = "AppSession"
    const val EVENT_NAME_GUIDE_SESSION: String = "GuideSession"
    const val EVENT_NAME_APP_HOME_VEIWED: String = "AppHomeViewed"
    const val EVENT_NAME_CODE_SCANNED: String = "CodeScanned"
    const val EVENT_NAME_EVENT_PAGE_VIEW: String = "EventView"
    const val EVENT_NAME_POI_PAGE_VIEW: String = "POIView"
    /**
     * The two schedule constants differ only in their string values: "ScheduleWaitlist" versus
     * "ScheduleAdd".
     */
    const val EVENT_NAME_SCHEDULE_WAITLIST: String = "ScheduleWaitlist"
    const val EVENT_NAME_SCHEDULE_ADD: String = "ScheduleAdd"
    const val EVENT_NAME_SPONSOR_BANNER_AD_PRESENTED: String = "BannerPresented"
    const val EVENT_NAME_SPONSOR_BANNER_AD_TAPPED: String = "BannerTapped"
    const val EVENT_NAME_MENU_DRAWER_OPENED: String = "MenuDrawerOpened"
    const val EVENT_NAME_GUIDE_MENUITEM_LAUNCH: String = "GuideMenuItemLaunch"
    /**
     * DeviceRegistered is one of three names that shouldTrackEvent lets through even when the
     * guide id is not positive.
     */
    const val EVENT_NAME_DEVICE_REGISTERED: String = "DeviceRegistered"
    const val EVENT_NAME_MEETING_EXTERNAL_LINK_FOLLOWED: String =
        "MeetingExternalLinkFollowed"
    const val EVENT_NAME_CONNECTION_INITIATED: String = "ConnectionInitiated"
    const val EVENT_NAME_CONNECTION_RECIPROCATED: String =
        "ConnectionReciprocated"
    const val EVENT_NAME_CONNECTION_ABANDONED: String = "ConnectionAbandoned"
    const val EVENT_NAME_CONVERSATION_STARTED: String = "ConversationStarted"
    const val EVENT_NAME_CHAT_SENT: String = "ChatSent"
    const val EVENT_NAME_PUSH_NOTIFICATION_LAUNCHED: String =
        "PushNotificationLaunched"
    const val EVENT_NAME_CHECKIN: String = "Checkin"
    const val EVENT_NAME_GUIDE_USER_SIGNUP: String = "GuideUserSignup"
    const val EVENT_NAME_GUIDE_USER_LOGIN: String = "GuideUserLogin"
    const val EVENT_NAME_GUIDE_PREVIEW_SIGN_IN_VIEW_PRESENTED: String =
        "GuidePreviewSignInViewPresented"
    const val EVENT_NAME_INTERACT_FEED_VIEW: String = "InteractFeedView"
    const val EVENT_NAME_INTERACT_FEED_POST_CREATED: String = "InteractFeedPostCreated"
    const val EVENT_NAME_INTERACT_FEED_POST_COMMENT: String = "InteractFeedPostComment"
    const val EVENT_NAME_INTERACT_FEED_CARD_INTERACTION: String = "InteractFeedCardInteraction"
    const val EVENT_NAME_INTERACT_FEED_CARD_LIKE: String = "InteractFeedCardLike"
    const val EVENT_NAME_INTERACT_FEED_REFRESH: String = "InteractFeedRefresh"
    const val EVENT_NAME_INTERACT_FEED_PHOTO_POST_DELETED: String =
        "InteractFeedPhotoPostDeleted"
    const val EVENT_NAME_INTERACT_FEED_PHOTO_POST_REPORTED: String =
        "InteractFeedPhotoPostReported"
    const val EVENT_NAME_ATTENDEE_VERIFICATION_SCANNER_VIEW: String =
        "AttendeeVerificationScannerView"
    const val EVENT_NAME_ATTENDEE_VERIFICATION_RECORD_CREATED: String =
        "AttendeeVerificationRecordCreated"
    const val EVENT_NAME_ATTENDEE_VERIFICATION_RECORDS_VIEW: String =
        "AttendeeVerificationRecordsView"
    const val EVENT_NAME_ATTENDEE_VERIFICATION_RECORD_DELETED: String =
        "AttendeeVerificationRecordDeleted"
    const val EVENT_NAME_SPACE_ACCESS: String = "SpaceAccess"
    const val EVENT_NAME_MY_CODE_VIEWED: String = "MyCodeViewed"
    /**
     * The string reported here is "GuidebookIdAddedToWallet", which does not follow the constant's
     * name, so anything matching on the event text must use this value.
     */
    const val EVENT_NAME_MY_CODE_ADDED_TO_WALLET: String = "GuidebookIdAddedToWallet"
    const val EVENT_NAME_GUIDEBOOK_ONBOARD_FLOW_ENTRANCE: String =
        "GuidebookOnboardFlowEntrance"
    const val EVENT_NAME_ONBOARD_SCREEN_VIEWED: String = "OnboardScreenViewed"
    const val EVENT_NAME_GUIDEBOOK_ONBOARD_FLOW_EXIT: String =
        "GuidebookOnboardFlowExit"
    const val EVENT_NAME_SCANNER_VIEWED: String = "ScannerViewed"
    const val EVENT_NAME_SURVEY_SUBMITTED: String = "SurveyResponseSubmitted"
    const val EVENT_NAME_SURVEY_SESSION: String = "SurveySession"
    const val EVENT_NAME_NPS_RESPONSE: String = "NPSResponse"
    const val EVENT_NAME_NPS_SKIP: String = "NPSSkip"
    const val EVENT_NAME_NOTE_TAKEN: String = "NoteTaken"
    /**
     * GuideDownload and PreviewGuideDownload are the other two names that shouldTrackEvent tracks
     * whatever the guide id is.
     */
    const val EVENT_NAME_GUIDE_DOWNLOAD: String = "GuideDownload"
    const val EVENT_NAME_PREVIEW_GUIDE_DOWNLOAD: String = "PreviewGuideDownload"
    const val EVENT_NAME_SOCIAL_SHARE: String = "SocialShare"
    const val EVENT_NAME_USER_REPORTED: String = "UserReported"
    const val EVENT_NAME_NOTIFICATION_CENTER_VIEW: String =
        "NotificationCenterView"
    const val EVENT_NAME_NOTIFICATION_CENTER_ACTIVITY_TAP: String =
        "NotificationCenterActivityTap"
    const val EVENT_NAME_SPACE_DOWNLOAD: String = "SpaceDownload"
    const val EVENT_NAME_SPACE_DELETED_FROM_DEVICE: String =
        "SpaceDeletedFromDevice"
    const val EVENT_NAME_MOBILE_ADMIN_ROOT_VIEW: String =
        "MobileAdminRootView"
    const val EVENT_NAME_MOBILE_ADMIN_SESSIONS_VIEW: String =
        "MobileAdminSessionsView"
    const val EVENT_NAME_MOBILE_ADMIN_NOTIFICATIONS_VIEW: String =
        "MobileAdminNotificationsView"
    const val EVENT_NAME_MOBILE_ADMIN_SUPPORT_VIEW: String =
        "MobileAdminSupportView"
    const val EVENT_NAME_MOBILE_ADMIN_SUPPORT_ACTION: String =
        "MobileAdminSupportAction"
    /**
     * These two constants lack the NAME infix but are used as event names like the rest of this
     * block.
     */
    const val EVENT_OFFBOARD_VIEW: String = "OffboardView"
    const val EVENT_OFFBOARD_ATTEMPT: String = "OffboardAttempt"
    const val EVENT_NAME_AUDIO_PLAYED: String = "AudioPlayed"
    const val EVENT_NAME_AUDIO_DOWNLOAD: String = "AudioDownload"
    const val EVENT_NAME_AUDIO_PAUSED: String = "AudioPaused"
    const val EVENT_NAME_TODO_CREATED: String = "TodoCreated"
    const val EVENT_NAME_AD_HOC_EVENT_CREATED: String = "AdHocEventCreated"
    const val EVENT_NAME_AD_HOC_EVENT_UPDATED: String = "AdHocEventUpdated"
    const val EVENT_NAME_AD_HOC_EVENT_DETAIL_VIEW: String = "AdHocEventDetailView"
    const val EVENT_NAME_AD_HOC_EVENT_DELETED: String = "AdHocEventDeleted"
    const val EVENT_NAME_PHOTO_UPLOAD: String = "PhotoUpload"
    const val EVENT_NAME_PHOTO_VIEW: String = "PhotoView"
    const val EVENT_NAME_PHOTO_DELETED: String = "PhotoDeleted"
    const val EVENT_NAME_PHOTO_REPORTED: String = "PhotoReported"
    /**
     * Property keys are snake_case. trackEvent(event, ownerId) and enqueueTrackingEvent(event,
     * ownerId) add organization_id automatically when ownerId is positive.
     */
    const val EVENT_PROPERTY_ORGANIZATION_ID: String = "organization_id"
    const val EVENT_PROPERTY_EVENT_ID: String = "event_id"
    const val EVENT_PROPERTY_POI_ID: String = "poi_id"
    const val EVENT_PROPERTY_POI_CATEGORY_ID: String = "poi_category_id"
    const val EVENT_PROPERTY_CATEGORY_NAME: String = "category_name"
    /**
     * shouldTrackEvent reads guide_id first and falls back to origin_guide_id when guide_id is
     * empty or not positive.
     */
    const val EVENT_PROPERTY_GUIDE_ID: String = "guide_id"
    const val EVENT_PROPERTY_ORIGIN_GUIDE_ID: String = "origin_guide_id"
    const val EVENT_PROPERTY_SESSION_ID: String = "session_id"
    const val EVENT_PROPERTY_MENUITEM_TYPE: String = "menuitem_type"
    const val EVENT_PROPERTY_MENUITEM_NAME: String = "menuitem_name"
    const val EVENT_PROPERTY_MENUITEM_ID: String = "menuitem_id"
    const val EVENT_PROPERTY_MENUITEM_PURPOSE: String = "menuitem_purpose"
    const val EVENT_PROPERTY_SOCIAL_PROVIDER: String = "social_provider"
    const val EVENT_PROPERTY_GBURL: String = "gburl"
    const val EVENT_PROPERTY_CUSTOM_LIST_ITEM_ID: String = "custom_list_item_id"
    /**
     * isNonCategoryName matches ten of these value strings exactly: root, search, link, browse,
     * bundled, one_step, search_suggestion, code, recommended and scan.
     */
    const val EVENT_PROPERTY_VALUE_ROOT: String = "root"
    const val EVENT_PROPERTY_VALUE_SEARCH: String = "search"
    const val EVENT_PROPERTY_VALUE_LINK: String = "link"
    const val EVENT_PROPERTY_VALUE_BROWSE: String = "browse"
    const val EVENT_PROPERTY_VALUE_BUNDLED: String = "bundled"
    const val EVENT_PROPERTY_VALUE_ONE_STEP: String = "one_step"
    const val EVENT_PROPERTY_VALUE_SEARCH_SUGGESTION: String = "search_suggestion"
    const val EVENT_PROPERTY_VALUE_CODE: String = "code"
    const val EVENT_PROPERTY_VALUE_RECOMMENDED: String = "recommended"
    const val EVENT_PROPERTY_VALUE_QUIT: String = "quit"
    const val EVENT_PROPERTY_VALUE_BACK: String = "back"
    const val EVENT_PROPERTY_VALUE_ALBUM: String = "album"
    const val EVENT_PROPERTY_VALUE_GLOBAL: String = "global"
    const val EVENT_PROPERTY_VALUE_APP_DRAWER: String = "app_drawer"
    const val EVENT_PROPERTY_VALUE_GUIDE_DRAWER: String = "guide_drawer"
    /**
     * This is the same "scan" string as EVENT_PROPERTY_VALUE_CONNECTION_SCAN, so a plain string
     * comparison cannot tell the two apart.
     */
    const val EVENT_PROPERTY_VALUE_SCAN: String = "scan"
    /**
     * scan_type is the key, and the following constants are its possible values. Its "gburl" value
     * is the same string as the EVENT_PROPERTY_GBURL key.
     */
    const val EVENT_PROPERTY_SCAN_TYPE: String = "scan_type"
    const val EVENT_PROPERTY_VALUE_SCAN_TYPE_GBURL: String = "gburl"
    const val EVENT_PROPERTY_VALUE_SCAN_TYPE_ATTENDANCE_VERIFICATION: String =
        "attendance_verification"
    const val EVENT_PROPERTY_VALUE_SCAN_TYPE_CONNECTION: String = "connection"
    const val EVENT_PROPERTY_VALUE_SCAN_TYPE_CUSTOM_LIST_ITEM: String =
        "custom_list_item"
    const val EVENT_PROPERTY_VALUE_SCAN_TYPE_URL: String = "url"
    const val EVENT_PROPERTY_SCREEN_INDEX: String = "screen_index"
    const val EVENT_PROPERTY_ACTION_TYPE: String = "action_type"
    /**
     * Unlike most values here, these type values are capitalised words such as "POI" and "Event",
     * so comparisons against them are case-sensitive.
     */
    const val EVENT_PROPERTY_TYPE_POI: String = "POI"
    const val EVENT_PROPERTY_TYPE_EVENT: String = "Event"
    const val EVENT_PROPERTY_TYPE_MAP: String = "Map"
    const val EVENT_PROPERTY_TYPE_NOTE: String = "Note"
    const val EVENT_PROPERTY_TYPE_NOTES: String = "Notes"
    const val EVENT_PROPERTY_TYPE_ALBUM: String = "Album"
    const val EVENT_PROPERTY_TYPE_PHOTO: String = "Photo"
    const val EVENT_PROPERTY_TYPE_CUSTOM: String = "Custom"
    const val EVENT_PROPERTY_TYPE_GUIDE: String = "Guide"
    /**
     * Tour event names and the tour-related property keys that follow them.
     */
    const val EVENT_NAME_TOUR_CONCLUDING_ACTION_TAPPED: String =
        "TourConcludingActionTapped"
    const val EVENT_NAME_TOUR_ENDED: String = "TourEnded"
    const val EVENT_NAME_TOUR_SKIP_TO_DESTINATION_FOLLOWED: String =
        "TourSkipToDestinationFollowed"
    const val EVENT_NAME_TOUR_SKIP_TO_DESTINATION_OPENED: String =
        "TourSkipToDestinationOpened"
    const val EVENT_NAME_TOUR_STARTED: String = "TourStarted"
    const val EVENT_NAME_TOUR_STOP_REACHED: String = "TourStopReached"
    const val EVENT_NAME_TOUR_STOP_DECLARATION: String = "TourStopDeclaration"
    const val EVENT_PROPERTY_TOUR_MEDIA_ID: String = "tour_media_id"
    const val EVENT_PROPERTY_TOUR_STOP_ID: String = "tour_stop_id"
    const val EVENT_PROPERTY_TOUR_TRACK_ID: String = "tour_track_id"
    const val EVENT_PROPERTY_AUTO_PLAYED: String = "auto_played"
    const val EVENT_PROPERTY_TOUR_IS_REMOTE: String = "is_remote"
    const val EVENT_PROPERTY_DURATION_PLAYED: String = "duration_played"
    const val EVENT_PROPERTY_HEADPHONES: String = "headphones"
    const val EVENT_PROPERTY_PLAYBACK_METHOD: String = "playback_method"
    const val EVENT_PROPERTY_COMPLETED: String = "completed"
    const val EVENT_PROPERTY_ENROUTE: String = "enroute"
    const val EVENT_PROPERTY_TOUR_ID: String = "tour_id"
    const val EVENT_PROPERTY_CHAT_LENGTH: String = "chat_length"
    const val EVENT_PROPERTY_USER_ID: String = "user_id"
    const val EVENT_PROPERTY_TARGET_USER_ID: String = "target_user_id"
    const val EVENT_PROPERTY_RECEIVER: String = "receiver"
    const val EVENT_PROPERTY_TWILIO_CHANNEL_SID: String = "twilio_channel_sid"
    const val EVENT_PROPERTY_CONTENT_TYPE: String = "content_type"
    const val EVENT_PROPERTY_CONTENT_ID: String = "content_id"
    const val EVENT_PROPERTY_ALBUM_ID: String = "album_id"
    const val EVENT_PROPERTY_PHOTO_ID: String = "photo_id"
    const val EVENT_PROPERTY_COMMENT_ID: String = "comment_id"
    const val EVENT_PROPERTY_CARD_TYPE: String = "card_type"
    const val EVENT_PROPERTY_INTERACTION_TYPE: String = "interaction_type"
    const val EVENT_PROPERTY_LIKE_COUNT: String = "like_count"
    const val EVENT_PROPERTY_GUIDEBOOK_IS_DOWNLOADED: String = "guidebook_is_downloaded"
    const val EVENT_PROPERTY_DOWNLOAD_METHOD: String = "download_method"
    const val EVENT_PROPERTY_EXPERIENCE: String = "experience"
    const val EVENT_PROPERTY_LOGIN_REQUIRED: String = "login_required"
    const val EVENT_PROPERTY_REGISTRATION_REQUIRED: String = "registration_required"
    const val EVENT_PROPERTY_INVITE_ONLY: String = "invite_only"
    const val EVENT_PROPERTY_SSO_REQUIRED: String = "sso_required"
    const val EVENT_PROPERTY_PLATFORM: String = "platform"
    const val EVENT_PROPERTY_GATING_METHOD: String = "gating_method"
    const val EVENT_PROPERTY_OPEN_METHOD: String = "open_method"
    const val EVENT_PROPERTY_SETUP_METHOD: String = "setup_method"
    const val EVENT_PROPERTY_RESUMED: String = "resumed"
    const val EVENT_PROPERTY_NETWORK_REQUEST_MADE: String =
        "network_request_made"
    const val EVENT_PROPERTY_PAYLOAD_DOWNLOADED: String = "payload_downloaded"
    const val EVENT_PROPERTY_DETAIL_VIEW_PRESENTED: String =
        "detail_view_presented"
    const val EVENT_PROPERTY_SPEAKER: String = "speaker"
    const val EVENT_PROPERTY_WAS_SUGGESTED: String = "was_suggested"
    const val EVENT_PROPERTY_CONNECTION_METHOD: String = "connection_method"
    /**
     * The constant name says "suggested carousel", but the value sent is "suggestions_carousel".
     */
    const val EVENT_PROPERTY_VALUE_CONNECTION_SUGGESTED_CAROUSEL: String =
        "suggestions_carousel"
    const val EVENT_PROPERTY_VALUE_CONNECTION_PROFILE_VIEW: String = "profile_view"
    const val EVENT_PROPERTY_VALUE_CONNECTION_ATTENDEE_LIST: String = "attendee_list"
    const val EVENT_PROPERTY_VALUE_CONNECTION_MORE_USER_LIKES: String =
        "more_user_likes"
    const val EVENT_PROPERTY_VALUE_CONNECTION_SCAN: String = "scan"
    const val EVENT_PROPERTY_VALUE_ACTIVITY_FEED: String = "activity_feed"
    const val EVENT_PROPERTY_VALUE_MY_SCHEDULE: String = "my_schedule"
    const val EVENT_PROPERTY_VALUE_ATTENDEES_MODULE: String = "attendees_module"
    const val EVENT_PROPERTY_VALUE_NOTIFICATION_CENTER_MESSAGES: String =
        "notification_center_messages"
    const val EVENT_PROPERTY_VALUE_NOTIFICATION_CENTER_CONNECTIONS: String =
        "notification_center_connections"
    const val EVENT_PROPERTY_VALUE_PROFILE_SEARCH: String = "profile_search"
    const val EVENT_PROPERTY_VALUE_ATTENDANCE_RECORD: String = "attendance_record"
    const val EVENT_PROPERTY_VALUE_GUIDE_PROFILE_VIEW: String = "guide_profile_view"
    const val EVENT_PROPERTY_VALUE_PROFILE_CONNECTIONS_LIST: String =
        "profile_connections_list"
    const val EVENT_PROPERTY_VALUE_GUIDE_PREVIEW_LOGIN: String = "guide_preview_login"
    const val EVENT_PROPERTY_VALUE_EXPLORE: String = "explore"
    const val EVENT_PROPERTY_VALUE_MESSAGES: String = "messages"
    const val EVENT_PROPERTY_VALUE_NOTIFICATION: String = "notification"
    const val EVENT_PROPERTY_VALUE_SIGN_UP_CARD: String = "sign_up_card"
    const val EVENT_PROPERTY_VALUE_MENU_ITEM_CARDS: String = "menu_item_cards"
    const val EVENT_PROPERTY_VALUE_ATTENDANCE: String = "attendance"
    const val EVENT_PROPERTY_VALUE_GUIDE_DISCOVERY: String =
        "guide_discovery"
    const val EVENT_PROPERTY_SPONSOR_ID: String = "sponsor_id"
    const val EVENT_PROPERTY_BUTTON_NUMBER: String = "button_number"
    const val EVENT_PROPERTY_PERSONAL_SCHEDULE_ITEM_ID: String =
        "personal_schedule_item_id"
    /**
     * "email" also appears as EVENT_PROPERTY_VALUE_SETUP_METHOD_EMAIL, so both constants produce
     * the same reported value.
     */
    const val EVENT_PROPERTY_VALUE_EMAIL: String = "email"
    const val EVENT_PROPERTY_VALUE_PHONE: String = "phone"
    const val EVENT_PROPERTY_VALUE_WEBSITE: String = "website"
    const val EVENT_PROPERTY_VALUE_SWIPE: String = "swipe"
    const val EVENT_PROPERTY_VALUE_TAP: String = "tap"
    const val EVENT_PROPERTY_APP_UID: String = "app_uid"
    const val EVENT_PROPERTY_SPACE_UID: String = "space_uid"
    const val EVENT_PROPERTY_SPACE_ID: String = "space_id"
    const val EVENT_PROPERTY_VERIFIED_ATTENDEE: String = "verified_attendee"
    const val EVENT_PROPERTY_VERIFICATION_STATE: String = "verification_state"
    const val EVENT_PROPERTY_DURATION: String = "duration"
    const val EVENT_PROPERTY_CONTEXT: String = "context"
    const val EVENT_PROPERTY_METHOD: String = "method"
    const val EVENT_PROPERTY_METHOD_TYPE: String = "method_type"
    const val EVENT_PROPERTY_START_TIME: String = "start_time"
    const val EVENT_PROPERTY_TIME_SINCE_START: String = "time_since_start"
    const val EVENT_PROPERTY_REDEEM_CODE: String = "redeem_code"
    /**
     * Keys with no EVENT_ prefix. app_id, device_id and min_app_version are registered as
     * persistent properties by the set*Property helpers below.
     */
    const val PROPERTY_GUIDE_USER_ID: String = "guide_user_id"
    const val PROPERTY_GUIDE_USER_GENDER: String = "guide_user_gender"
    const val PROPERTY_APP_ID: String = "app_id"
    const val PROPERTY_DEVICE_ID: String = "device_id"
    const val PROPERTY_MIN_APP_VERSION: String = "min_app_version"
    /**
     * Gender values are the short strings "m" and "f", with "unknown" as the remaining option.
     */
    const val EVENT_PROPERTY_VALUE_GENDER_UNKNOWN: String = "unknown"
    const val EVENT_PROPERTY_VALUE_GENDER_MALE: String = "m"
    const val EVENT_PROPERTY_VALUE_GENDER_FEMALE: String = "f"
    const val EVENT_PROPERTY_VALUE_SIGNUP: String = "signup"
    const val EVENT_PROPERTY_VALUE_LOGIN: String = "login"
    const val EVENT_PROPERTY_VALUE_ACCOUNT_MANAGEMENT: String =
        "account_management"
    const val EVENT_PROPERTY_LAYER_CONVERSATION_ID: String = "layer_conversation_id"
    const val EVENT_PROPERTY_VALUE_DRAWER: String = "drawer"
    const val EVENT_PROPERTY_DOWNLOAD_DURATION: String = "download_duration"
    const val EVENT_PROPERTY_DOWNLOAD_DID_COMPLETE: String = "did_complete"
    const val EVENT_PROPERTY_DOWNLOAD_CANCELLED: String = "download_cancelled"
    const val EVENT_PROPERTY_PERCENT_DOWNLOADED: String = "percent_downloaded"
    const val EVENT_PROPERTY_MODE: String = "mode"
    const val EVENT_PROPERTY_POSITION: String = "position"
    const val EVENT_PROPERTY_POSITION_ACCURACY: String = "position_accuracy"
    const val EVENT_PROPERTY_DISTANCE_FROM_GUIDE: String = "distance_from_guide"
    /**
     * This has the same "duration" string as the EVENT_PROPERTY_DURATION key, serving as both a
     * key and a value.
     */
    const val EVENT_PROPERTY_VALUE_DURATION: String = "duration"
    const val EVENT_PROPERTY_VALUE_TOUR_COMPLETION: String = "tour_completion"
    const val EVENT_PROPERTY_VALUE_SCORE: String = "score"
    const val EVENT_PROPERTY_VALUE_PROGRESS: String = "progress"
    const val EVENT_PROPERTY_VALUE_ONBOARDING: String = "onboarding"
    const val EVENT_PROPERTY_POST_ID: String = "post_id"
    const val EVENT_PROPERTY_VALUE_NUMBER_QUESTIONS_ANSWERED: String =
        "number_questions_answered"
    const val EVENT_PROPERTY_VALUE_QUESTION_INTERACTIONS: String =
        "question_interactions"
    const val EVENT_PROPERTY_VALUE_RESPONSE_SUBMITTED: String =
        "response_submitted"
    const val EVENT_PROPERTY_VALUE_ANSWERSET_ID: String = "answerset_id"
    const val EVENT_PROPERTY_HOUR_OF_DAY: String = "hour_of_day"
    const val EVENT_PROPERTY_DISTANCE_FROM_POINT: String = "distance_from_point"
    /**
     * The constant name says SURVEY_ID, but the value sent is "gb_survey_id".
     */
    const val EVENT_PROPERTY_VALUE_SURVEY_ID: String = "gb_survey_id"
    const val EVENT_PROPERTY_SERVICE_PROVIDER: String = "service_provider"
    const val EVENT_PROPERTY_EXPERIMENT: String = "experiment"
    const val EVENT_PROPERTY_VALUE_CAMERA: String = "camera"
    const val EVENT_PROPERTY_VALUE_PUBLIC: String = "public"
    const val EVENT_PROPERTY_VALUE_EXTERNAL_LINK_COPIED: String = "copied"
    const val EVENT_PROPERTY_VALUE_EXTERNAL_LINK_TAPPED: String = "tapped"
    const val EVENT_PROPERTY_SEARCH_HISTORY: String = "search_history"

    // Reviews analytics
    const val EVENT_PROPERTY_REVIEW_ATTEMPT_NUMBER: String = "attempt_number"

    /**
     * Although named as properties, these four values are PascalCase strings in the same form as
     * the event names above.
     */
    const val EVENT_PROPERTY_REVIEW_DISPLAYED: String = "ReviewPromptDisplayed"
    const val EVENT_PROPERTY_REVIEW_DISMISSED: String = "ReviewPromptDismissed"
    const val EVENT_PROPERTY_REVIEW_FEEDBACK_LINK_TAPPED: String =
        "ReviewPromptFeedbackLinkTapped"
    const val EVENT_PROPERTY_REVIEW_REVIEW_LINK_TAPPED: String =
        "ReviewPromptReviewLinkTapped"
    const val EVENT_PROPERTY_REVIEW_STAR_RATING: String = "star_rating"

    // Account Setup flow tracking
    const val EVENT_NAME_ACCOUNT_SETUP_FLOW_INITIATED: String =
        "AccountSetupFlowInitiated"
    /**
     * Note that the two magic-link constants report "MagicLinkRequested" and "MagicLinkUsed",
     * without the AccountSetup prefix their siblings carry.
     */
    const val EVENT_NAME_ACCOUNT_SETUP_USER_LOGGED_IN: String = "AccountSetupUserLoggedIn"
    const val EVENT_NAME_ACCOUNT_SETUP_MAGIC_LINK_REQUESTED: String =
        "MagicLinkRequested"
    const val EVENT_NAME_ACCOUNT_SETUP_MAGIC_LINK_USED: String = "MagicLinkUsed"
    const val EVENT_NAME_ACCOUNT_SETUP_TERMS_ACCEPTED: String =
        "AccountSetupTermsAccepted"
    const val EVENT_NAME_ACCOUNT_SETUP_PROFILE_SUBMITTED: String =
        "AccountSetupProfileSubmitted"
    const val EVENT_NAME_ACCOUNT_SETUP_CREDENTIALS_SUBMITTED: String =
        "AccountSetupCredentialsSubmitted"
    const val EVENT_PROPERTY_VALUE_SETUP_METHOD_INVITE: String = "invite"
    const val EVENT_PROPERTY_VALUE_SETUP_METHOD_SOCIAL_MEDIA: String =
        "social_media"
    const val EVENT_PROPERTY_VALUE_SETUP_METHOD_EXISTING_ACCOUNT: String =
        "existing_account"
    const val EVENT_PROPERTY_VALUE_SETUP_METHOD_EMAIL: String =
        "email"

    // Third party account linking events
    const val EVENT_NAME_THIRD_PARTY_ACCOUNT_LINKED: String = "ThirdPartyAccountLinked"
    /**
     * theme_id is a property key, despite sitting beside the account-linking event name.
     */
    const val EVENT_PROPERTY_THEME_ID: String = "theme_id"

    // Prefix for tracking event logs
    const val ANALYTICS_TRACKING_LOG_TAG: String = "ANALYTICS TRACKING"

    /**
     * Each of the twelve constants gets a snake_case string in init, such as CHECK_IN to
     * "check_in". A constant added here without a matching init entry makes a map lookup return
     * null.
     */
    enum class FEED_INTERACTION_TYPE {
        VIEW_ADMIN_DETAIL,
        VIEW_POST_DETAIL,
        VIEW_USER_PROFILE,
        VIEW_ATTENDEES,
        VIEW_PHOTOS_DETAIL,
        VIEW_PHOTOS_ALBUM,
        VIEW_SESSION_DETAIL,
        VIEW_SCHEDULE,
        VIEW_MY_SCHEDULE,
        PHOTO_UPLOAD,
        CHECK_IN,
        VIEW_SPONSOR_DETAIL
    }

    /**
     * Both constants are mapped in init: PHOTO_DELETE to "photo_delete" and PHOTO_REPORT to
     * "photo_report".
     */
    enum class PHOTO_INTERACTION_TYPE {
        PHOTO_DELETE,
        PHOTO_REPORT
    }

    /**
     * Reads the app_id string resource and passes it to the string overload of
     * registerPersistentPropertyOnce, under the app_id key.
     */
    @JvmStatic
    fun setAppIdProperty(context: Context) {
        registerPersistentPropertyOnce(
            PROPERTY_APP_ID,
            context.getString(com.sydato.common.R.string.app_id)
        )
    }

    /**
     * context may be null here and is handed to ApiUtils.getUUID as is. The resulting UUID then
     * goes through registerPersistentPropertyOnce, whose value!! throws if getUUID returned null.
     */
    @JvmStatic
    fun setDeviceIdProperty(context: Context?) {
        registerPersistentPropertyOnce(PROPERTY_DEVICE_ID, ApiUtils.getUUID(context))
    }

    /**
     * Uses the Int overload, passing the gb_version integer resource under the min_app_version
     * key.
     */
    @JvmStatic
    fun setMinAppVersionProperty(context: Context) {
        registerPersistentPropertyOnce(
            PROPERTY_MIN_APP_VERSION,
            context.resources.getInteger(com.sydato.common.R.integer.gb_version)
        )
    }

    /**
     * Not filtered by shouldTrackEvent. A null key throws NullPointerException at key!!, and the
     * answer comes wholly from the tracker.
     */
    @JvmStatic
    fun isTrackingEventQueued(key: String?): Boolean {
        return AnalyticsTrackerFactory
            .getInstance()!!
            .tracker!!
            .isTrackingEventQueued(key!!)
    }

    /**
     * Events rejected by shouldTrackEvent are dropped silently. The tracker is never touched for
     * them, so a missing tracker goes unnoticed on that path.
     */
    @JvmStatic
    fun enqueueTrackingEvent(event: TrackerEvent) {
        if(shouldTrackEvent(event)) {
            AnalyticsTrackerFactory
                .getInstance()!!
                .tracker!!
                .enqueueTrackingEvent(event)
        }
    }

    /**
     * key!! is evaluated only after shouldTrackEvent passes. For example, a null key with a
     * nameless event returns quietly, while a null key with a valid event throws
     * NullPointerException.
     */
    @JvmStatic
    fun enqueueTrackingEvent(key: String?, event: TrackerEvent) {
        if(shouldTrackEvent(event)) {
            AnalyticsTrackerFactory.getInstance()!!
                .tracker!!
                .enqueueTrackingEvent(key!!, event)
        }
    }

    /**
     * Not filtered. It returns whatever the tracker returns for the key, and a null key throws at
     * key!!.
     */
    @JvmStatic
    fun dequeueTrackingEvent(key: String?): TrackerEvent? {
        return AnalyticsTrackerFactory.getInstance()!!
            .tracker!!
            .dequeueTrackingEvent(key!!)
    }

    /**
     * Both key and value are forced non-null, so passing null for either throws, unlike
     * registerPersistentProperty, which ignores nulls.
     */
    @JvmStatic
    fun registerPersistentPropertyOnce(key: String?, value: String?) {
        AnalyticsTrackerFactory.getInstance()!!
            .tracker!!
            .registerPersistentPropertyOnce(key!!, value!!)
    }

    /**
     * The Int overload forces only the key, since an Int value cannot be null.
     */
    @JvmStatic
    fun registerPersistentPropertyOnce(key: String?, value: Int) {
        AnalyticsTrackerFactory.getInstance()!!
            .tracker!!
            .registerPersistentPropertyOnce(key!!, value)
    }

    /**
     * A null key or value is ignored without error. Only when both are present is the tracker
     * looked up and called.
     */
    @JvmStatic
    fun registerPersistentProperty(key: String?, value: String?) {
        if (key != null && value != null) {
            AnalyticsTrackerFactory.getInstance()!!
                .tracker!!
                .registerPersistentProperty(key, value)
        }
    }

    /**
     * A null key throws at key!!. There is no check that the key was ever registered; that is left
     * to the tracker.
     */
    @JvmStatic
    fun unregisterPersistentProperty(key: String?) {
        AnalyticsTrackerFactory.getInstance()!!
            .tracker!!
            .unregisterPersistentProperty(key!!)
    }

    /**
     * Returns false for events without a name, and for events tied to a guide id that is not positive.
     */
    @JvmStatic
    private fun shouldTrackEvent(trackerEvent: TrackerEvent): Boolean {
        // check guideId
        var guideId: String? = trackerEvent.getProperty(EVENT_PROPERTY_GUIDE_ID)
        // The fallback key. If guide_id is unusable and origin_guide_id is absent, guideId becomes
        // null, and the empty check below then lets the event through.
        val originGuideId: String? = trackerEvent.getProperty(EVENT_PROPERTY_ORIGIN_GUIDE_ID)

        // Integer.parseInt can throw on non-numeric text or on values past Int range, such as
        // "abc" or "99999999999". The catch keeps that from aborting tracking.
        try {
            // If guideId is missing or not positive, fall back to originGuideId
            // (guide where the feed card is created)
            if (TextUtils.isEmpty(guideId) || Integer.parseInt(guideId) <= 0) {
                // Example: guide_id "0" with origin_guide_id "34" sets guideId to "34", and the
                // event passes later. guide_id "-5" with origin_guide_id "-2" gives "-2", which
                // then fails the final check.
                guideId = originGuideId
            }
        } catch (e: NumberFormatException) {
            // On a parse failure, guideId keeps its unparsable text. It is not empty, so it
            // reaches the final toIntOrNull check, which turns it into 0 and rejects the event
            // unless its name is exempt.
            e.printStackTrace()
            // The exception is reported even when the event is then rejected for having no name,
            // because the name check comes after this block.
            CrashLogger.logException(e)
        }

        // check eventName
        if (TextUtils.isEmpty(trackerEvent.eventName)) return false

        // EventProperty not found
        if (TextUtils.isEmpty(guideId)) {
            // An empty or null guide id at this point means no usable guide id was found on either
            // key. Such events are tracked. For example, guide_id "0" with no origin_guide_id
            // returns true here.
            return true
        }

        // These events are tracked regardless of the guide id
        if (trackerEvent.eventName == (EVENT_NAME_GUIDE_DOWNLOAD) ||
            trackerEvent.eventName == (EVENT_NAME_PREVIEW_GUIDE_DOWNLOAD) ||
            trackerEvent.eventName == (EVENT_NAME_DEVICE_REGISTERED)
        ) {
            // Download and device-registration events are accepted even when guideId is "0",
            // negative or unparsable.
            return true
        }

        // toIntOrNull returns null for text like "abc" or out-of-range numbers, and that becomes
        // 0. So "12" yields true, while "0", "-2" and "abc" yield false.
        return (guideId!!.toIntOrNull() ?: 0) > 0
    }

    /**
     * addProperty runs on the caller's event before filtering, so organization_id is added even if
     * the event is then dropped. An ownerId of 0 or below adds nothing.
     */
    @JvmStatic
    fun trackEvent(event: TrackerEvent, ownerId: Long) {
        if (ownerId > 0) {
            event.addProperty(EVENT_PROPERTY_ORGANIZATION_ID, ownerId)
        }

        trackEvent(event)
    }

    /**
     * Same ownerId rule as trackEvent(event, ownerId), but the event goes to the unkeyed enqueue
     * overload instead of being sent.
     */
    @JvmStatic
    fun enqueueTrackingEvent(event: TrackerEvent, ownerId: Long) {
        if (ownerId > 0) {
            event.addProperty(EVENT_PROPERTY_ORGANIZATION_ID, ownerId)
        }

        enqueueTrackingEvent(event)
    }

    /**
     * Events that shouldTrackEvent rejects are discarded without error. Accepted events go to the
     * tracker's trackEvent.
     */
    @JvmStatic
    fun trackEvent(event: TrackerEvent) {
        if(shouldTrackEvent(event)) {
            AnalyticsTrackerFactory.getInstance()!!
                .tracker!!
                .trackEvent(event)
        }
    }

    /**
     * Returns false for a null context. Otherwise the answer is the use_analytics boolean
     * resource.
     */
    @JvmStatic
    fun isAnalyticsTrackerEnabled(context: Context?): Boolean {
        // TextUtils.isEmpty is not involved here; these are plain null checks, which let a null
        // context return false instead of throwing.
        if (context != null
            && PreferenceManager.getDefaultSharedPreferences(context) != null
            && context.resources != null
        ) {
            PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("debugAnalytics", false)
            // The value comes from the use_analytics bool resource, so it can differ by build or
            // resource configuration.
            return context.resources.getBoolean(com.sydato.common.R.bool.use_analytics)
        }
        return false
    }

    /**
     * The comparison is exact and case-sensitive: "search" returns true, while "Search" and an
     * empty string return false. The "scan" match also covers
     * EVENT_PROPERTY_VALUE_CONNECTION_SCAN, which has the same string.
     */
    @JvmStatic
    fun isNonCategoryName(value: String): Boolean {
        return EVENT_PROPERTY_VALUE_CODE == value ||
                EVENT_PROPERTY_VALUE_SEARCH == value ||
                EVENT_PROPERTY_VALUE_SEARCH_SUGGESTION == value ||
                EVENT_PROPERTY_VALUE_LINK == value ||
                EVENT_PROPERTY_VALUE_ROOT == value ||
                EVENT_PROPERTY_VALUE_BUNDLED == value ||
                EVENT_PROPERTY_VALUE_ONE_STEP == value ||
                EVENT_PROPERTY_VALUE_SCAN == value ||
                EVENT_PROPERTY_VALUE_BROWSE == value ||
                EVENT_PROPERTY_VALUE_RECOMMENDED == value
    }

    /**
     * Runs once on the object's first use, filling both maps before any caller reads them through
     * the object.
     */
    init {
        // The HashMap stays local, so once wrapped below, no reference remains that could change
        // the published map.
        val feedInteractionTypeMap = HashMap<FEED_INTERACTION_TYPE, String>()
        feedInteractionTypeMap[FEED_INTERACTION_TYPE.VIEW_ADMIN_DETAIL] = "admin_detail_view"
        feedInteractionTypeMap[FEED_INTERACTION_TYPE.VIEW_POST_DETAIL] = "post_detail_view"
        feedInteractionTypeMap[FEED_INTERACTION_TYPE.VIEW_USER_PROFILE] = "user_profile_view"
        feedInteractionTypeMap[FEED_INTERACTION_TYPE.VIEW_ATTENDEES] = "attendees_view"
        feedInteractionTypeMap[FEED_INTERACTION_TYPE.VIEW_PHOTOS_DETAIL] = "photo_detail_view"
        feedInteractionTypeMap[FEED_INTERACTION_TYPE.VIEW_PHOTOS_ALBUM] = "photo_album_view"
        feedInteractionTypeMap[FEED_INTERACTION_TYPE.VIEW_SESSION_DETAIL] = "session_detail_view"
        feedInteractionTypeMap[FEED_INTERACTION_TYPE.VIEW_SCHEDULE] = "schedule_view"
        feedInteractionTypeMap[FEED_INTERACTION_TYPE.VIEW_MY_SCHEDULE] = "my_schedule_view"
        feedInteractionTypeMap[FEED_INTERACTION_TYPE.PHOTO_UPLOAD] = "photo_upload"
        feedInteractionTypeMap[FEED_INTERACTION_TYPE.CHECK_IN] = "check_in"
        feedInteractionTypeMap[FEED_INTERACTION_TYPE.VIEW_SPONSOR_DETAIL] = "sponsor_detail_view"
        // The unmodifiable wrapper makes put or remove through FEED_INTERACTION_TYPE_MAP throw
        // UnsupportedOperationException. The field itself can still be reassigned.
        FEED_INTERACTION_TYPE_MAP =
            Collections.unmodifiableMap<FEED_INTERACTION_TYPE, String>(feedInteractionTypeMap)

        // Typed with String? values to match the field's declared type, though both entries are
        // non-null.
        val photoInteractionTypeMap = HashMap<PHOTO_INTERACTION_TYPE, String?>()
        photoInteractionTypeMap[PHOTO_INTERACTION_TYPE.PHOTO_DELETE] = "photo_delete"
        photoInteractionTypeMap[PHOTO_INTERACTION_TYPE.PHOTO_REPORT] = "photo_report"
        // Wrapped the same way as the feed map, so a lookup of either photo interaction type
        // returns its string, and writes through the map throw.
        PHOTO_INTERACTION_TYPE_MAP =
            Collections.unmodifiableMap<PHOTO_INTERACTION_TYPE, String?>(
                photoInteractionTypeMap
            )
    }
}
