/*
 * Starts hidden and becomes visible only through showTermsAndPrivacyView, which keeps its counters
 * in a private preferences file. A tap stores the viewed flag and hides the banner for the rest of
 * the current version.
 */
package com.sydato.android.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;

import com.sydato.android.R;
import com.sydato.util.Constants;

/**
 * The banner at the foot of the guide container telling that the terms and privacy policy have
 * changed: shown on at most TERMS_AND_PRIVACY_NUM_TIMES_TO_SHOW openings of each app version, and
 * no more once the user has tapped it away.
 */
public class TermsAndPrivacyUpdateView extends TermsView {

    public TermsAndPrivacyUpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setOnClickListener((View v) -> {
            preferences().edit().putBoolean(Constants.TERMS_AND_PRIVACY_VIEWED, true).apply();
            setVisibility(GONE);
        });
    }

    @Override
    protected int getStringResource() {
        return R.string.TERMS_AND_PRIVACY_UPDATED;
    }

    private SharedPreferences preferences() {
        return getContext().getSharedPreferences(Constants.TERMS_AND_PRIVACY_PREF, Context.MODE_PRIVATE);
    }

    public void showTermsAndPrivacyView() {
        SharedPreferences preferences = preferences();
        String version = String.valueOf(getResources().getInteger(R.integer.gb_version));
        // A version not stored before, as on the first run, resets the count and the viewed flag,
        // so each new version gets its own showings.
        if (!version.equals(preferences.getString(Constants.TERMS_AND_PRIVACY_LAST_VERSION_SHOWN, null))) {
            preferences.edit().putString(Constants.TERMS_AND_PRIVACY_LAST_VERSION_SHOWN, version)
                    .putInt(Constants.TERMS_AND_PRIVACY_SHOW_COUNT, 0)
                    .putBoolean(Constants.TERMS_AND_PRIVACY_VIEWED, false).apply();
        }
        int count = preferences.getInt(Constants.TERMS_AND_PRIVACY_SHOW_COUNT, 0);
        // If the limit were 3, the fourth and later calls for a version return here with the count
        // left at 3.
        if (preferences.getBoolean(Constants.TERMS_AND_PRIVACY_VIEWED, false)
                || count >= Constants.TERMS_AND_PRIVACY_NUM_TIMES_TO_SHOW) {
            return;
        }
        // The count rises each time the banner is made visible, however briefly the user sees it.
        preferences.edit().putInt(Constants.TERMS_AND_PRIVACY_SHOW_COUNT, count + 1).apply();
        setVisibility(VISIBLE);
    }
}
