/*
 * Holds process-wide persistence objects behind lazily built holders of two kinds: Lazy values
 * shared by the whole app and GuideScopedLazy values built per guide id. The holders read the
 * static APPLICATION or CURRENT_USER_PROVIDER fields, so the setters must run before any holder is
 * first read. Most guide-scoped holders wrap GUIDE_SESSION for the same guide id. Each
 * guide-scoped holder registers itself on construction, so clearGuideScope can drop one guide's
 * objects across all of them at once.
 */
package com.sydato.persistence;

import android.app.Application;

import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.util.lazy.Lazy;
import com.sydato.util.lazy.ScopedLazy;

import java.util.HashSet;
import java.util.Set;

/**
 * Provides ways to access persistence related objects for global and guide scopes.
 */
public class Persistence {
    public static Application APPLICATION;
    public static BaseSessionState SESSION_STATE;
    public static CurrentUserProvider CURRENT_USER_PROVIDER;

    public static void setApplication(Application application) {
        APPLICATION = application;
    }

    public static void setSessionState(BaseSessionState sessionState) {
        SESSION_STATE = sessionState;
    }

    public static void setCurrentUserProvider(CurrentUserProvider currentUserProvider) {
        CURRENT_USER_PROVIDER = currentUserProvider;
    }

    /**
     * Walks the registry filled by the GuideScopedLazy constructor and clears this guide's entry
     * in each holder, so a newly declared guide-scoped holder is included without editing this
     * method.
     */
    public static void clearGuideScope(long guideId) {
        for (GuideScopedLazy scopedLazy : GuideScopedLazy.getGuideScopedLazies()) {
            scopedLazy.clear(guideId);
        }
    }

    public static void clearGuideScope(String url) {
        // Resolves the guide by URL through the loaded GuideSet, then clears by its numeric id.
        Guide guide = GuideSet.get().get(url);
        clearGuideScope(guide.getGuideId());
    }

    public final static Lazy<DaoSession> APP_SESSION = new Lazy<DaoSession>() {
        @Override
        protected DaoSession create() {
            // Needs APPLICATION set first; the app session opened here is the one used by
            // INBOX_PERSISTENCE and the menu and gated-feature holders.
            return new GuidebookDatabase(APPLICATION).newAppSession();
        }
    };

    public final static Lazy<BundleLocationPersistence> BUNDLE_LOCATION_PERSISTENCE = new Lazy<BundleLocationPersistence>() {
        @Override
        protected BundleLocationPersistence create() {
            return new BundleLocationPersistence(APPLICATION);
        }
    };

    public static final Lazy<InboxPersistence> INBOX_PERSISTENCE = new Lazy<InboxPersistence>() {
        @Override
        protected InboxPersistence create() {
            // Reads APP_SESSION, so the app database session is obtained through that holder
            // rather than opened again.
            return new InboxPersistence(APP_SESSION.get());
        }
    };

    public static final Lazy<TourPreferences> TOUR_PREFERENCES = new Lazy<TourPreferences>() {
        @Override
        protected TourPreferences create() {
            return new TourPreferences(APPLICATION);
        }
    };

    public final static ScopedLazy<com.sydato.persistence.guide.DaoSession, Long> GUIDE_SESSION = new GuideScopedLazy<com.sydato.persistence.guide.DaoSession>() {
        @Override
        protected com.sydato.persistence.guide.DaoSession create(Long scope) {
            // Returns null instead of failing when the guide set is not loaded, the scope or
            // application is missing, no downloaded guide has this id, or its database is null.
            // The Long scope is narrowed with intValue because downloaded guides are looked up by
            // int id.
            if (GuideSet.get() == null || scope == null || APPLICATION == null ||
                    GuideSet.get().getDownloadedWithId(scope.intValue()) == null ||
                    GuideSet.get().getDownloadedWithId(scope.intValue()).getDatabase(APPLICATION) == null) {
                return null;
            } else {
                return GuideSet.get().getDownloadedWithId(scope.intValue()).getDatabase(APPLICATION).getSession();
            }
        }
    };

    public final static ScopedLazy<GuidePersistence, Long> GUIDE_PERSISTENCE = new GuideScopedLazy<GuidePersistence>() {
        @Override
        protected GuidePersistence create(Long scope) {
            return new GuidePersistence(GUIDE_SESSION.get(scope));
        }
    };

    public final static ScopedLazy<VenuePersistence, Long> VENUE_PERSISTENCE = new GuideScopedLazy<VenuePersistence>() {
        @Override
        protected VenuePersistence create(Long scope) {
            return new VenuePersistence(GUIDE_SESSION.get(scope));
        }
    };

    public final static ScopedLazy<GuideOptionPersistence, Long> GUIDE_OPTION_PERSISTENCE = new GuideScopedLazy<GuideOptionPersistence>() {
        @Override
        protected GuideOptionPersistence create(Long scope) {
            return new GuideOptionPersistence(GUIDE_SESSION.get(scope));
        }
    };

    public final static ScopedLazy<BundlePersistence, Long> BUNDLE_PERSISTENCE = new GuideScopedLazy<BundlePersistence>() {
        @Override
        protected BundlePersistence create(Long scope) {
            // Built from app-wide objects only, so every guide id gets an instance made from the
            // same inputs.
            return new BundlePersistence(
                    BUNDLE_LOCATION_PERSISTENCE.get(),
                    APPLICATION.getResources()
            );
        }
    };

    public final static ScopedLazy<SponsorPersistence, Long> SPONSOR_PERSISTENCE = new GuideScopedLazy<SponsorPersistence>() {
        @Override
        protected SponsorPersistence create(Long scope) {
            return new SponsorPersistence(GUIDE_SESSION.get(scope));
        }
    };

    public final static ScopedLazy<MenuItemsPersistence, Long> MENU_ITEMS_PERSISTENCE = new GuideScopedLazy<MenuItemsPersistence>() {
        @Override
        protected MenuItemsPersistence create(Long scope) {
            // Guards every input up front and returns null when either session is missing, so
            // callers must handle a null MenuItemsPersistence.
            if (APP_SESSION.get() == null || scope == null || GUIDE_SESSION.get(scope) == null) {
                return null;
            } else {
                return new MenuItemsPersistence(
                        APP_SESSION.get(),
                        GUIDE_SESSION.get(scope),
                        scope,
                        CURRENT_USER_PROVIDER
                );
            }
        }
    };

    public final static ScopedLazy<TourPersistence, Long> TOUR_PERSISTENCE = new GuideScopedLazy<TourPersistence>() {
        @Override
        protected TourPersistence create(Long scope) {
            return new TourPersistence(GUIDE_SESSION.get(scope));
        }
    };

    public final static ScopedLazy<GatedFeaturePersistence, Long> GATED_FEATURE_PERSISTENCE = new GuideScopedLazy<GatedFeaturePersistence>() {
        @Override
        protected GatedFeaturePersistence create(Long scope) {
            // Same null guard as MENU_ITEMS_PERSISTENCE; only the guide session is passed on.
            if (APP_SESSION.get() == null || scope == null || GUIDE_SESSION.get(scope) == null) {
                return null;
            }

            return new GatedFeaturePersistence(GUIDE_SESSION.get(scope));
        }
    };

    /**
     * Base for every guide-scoped holder above; the scope type is fixed to the Long guide id.
     */
    private abstract static class GuideScopedLazy<T> extends ScopedLazy<T, Long> {
        /**
         * Shared by all subclasses; it fills as each static holder above is initialised with the
         * class, and nothing here removes entries.
         */
        private static final Set<GuideScopedLazy> GUIDE_SCOPED_LAZIES = new HashSet<>();

        static Set<GuideScopedLazy> getGuideScopedLazies() {
            return GUIDE_SCOPED_LAZIES;
        }

        private GuideScopedLazy() {
            // Registering in the constructor means declaring a new GuideScopedLazy field is enough
            // for clearGuideScope to reach it.
            GUIDE_SCOPED_LAZIES.add(this);
        }
    }
}
