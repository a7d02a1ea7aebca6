/*
 * Shows the session's chosen location and lets the user change or clear it. A tap registers
 * locationObserver with the host's observable activity and starts the picker; when the picker's
 * result comes back, the observer unregisters itself and, on success, stores the returned
 * Location. Every change goes through setSelectedLocation, which redraws the row with update.
 */
package com.sydato.android.admin.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.android.admin.sessions.activity.LocationSelectionActivity;
import com.sydato.android.admin.sessions.util.Location;
import com.sydato.module_common.ActivityDelegate;
import com.sydato.module_common.activity.ObservableActivity;

/**
 * The session editor's location row: the selected location's name and address, or a prompt to add
 * one. A tap opens the location picker (LocationSelectionActivity), whose result replaces the
 * selection; the clear button removes it.
 */
public class SessionLocationView extends LinearLayout {

    protected TextView name;
    protected TextView description;
    protected View chevron;
    protected View clear;
    protected Location selectedLocation;

    /**
     * Must be set before taps do anything; without it locationClick returns at once.
     */
    private ObservableActivity observableActivity;

    private final ActivityDelegate.Observer locationObserver = new ActivityDelegate.Observer() {
        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            // Results for other requests return false so other observers can take them, and this
            // observer stays registered.
            if (requestCode != LocationSelectionActivity.LOCATION_REQUEST_CODE) {
                return false;
            }
            // Unregistered on its own result whatever the outcome, so a cancelled picker leaves no
            // stale observer.
            observableActivity.activityObservable.unregister(this);
            // A cancelled picker or missing data keeps the current selection.
            if (resultCode == Activity.RESULT_OK && data != null) {
                setSelectedLocation((Location) data.getParcelableExtra(LocationSelectionActivity.LOCATION_KEY));
            }
            return true;
        }
    };

    public SessionLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        name = findViewById(R.id.name);
        description = findViewById(R.id.address);
        chevron = findViewById(R.id.chevron);
        clear = findViewById(R.id.clear);

        setOnClickListener(v -> locationClick());
        clear.setOnClickListener(v -> clear());
        // update reads the child views, so it can only run after they are found here; with no
        // selection yet it shows the add prompt and hides the clear button.
        update();
    }

    public void setObservableActivity(ObservableActivity observableActivity) {
        this.observableActivity = observableActivity;
    }

    public void setSelectedLocation(@Nullable Location location) {
        selectedLocation = location;
        update();
    }

    @Nullable
    public Location getSelectedLocation() {
        return selectedLocation;
    }

    protected void locationClick() {
        if (observableActivity == null) {
            return;
        }
        observableActivity.activityObservable.register(locationObserver);
        LocationSelectionActivity.startForResult(observableActivity, selectedLocation);
    }

    protected void clear() {
        setSelectedLocation(null);
    }

    protected void update() {
        boolean hasLocation = selectedLocation != null;
        // With a selection the row shows the name in the default locale; otherwise the
        // add-location prompt.
        name.setText(hasLocation ? selectedLocation.getName().getWithDefaultLocale() : getResources().getString(R.string.ADD_LOCATION));
        // The address line shows only for non-empty address text; an Address with empty text hides
        // it just as no Address does.
        boolean hasAddress = hasLocation && selectedLocation.getAddress() != null
                && !TextUtils.isEmpty(selectedLocation.getAddress().getAddress());
        description.setVisibility(hasAddress ? VISIBLE : GONE);
        description.setText(hasAddress ? selectedLocation.getAddress().getAddress() : "");
        clear.setVisibility(hasLocation ? VISIBLE : GONE);
    }
}
