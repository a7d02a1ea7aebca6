/*
 * Wires an email field, a password field and an action view found inside a given container so that
 * tapping the action or pressing the keyboard's done key on the password field reads both fields
 * and hands their text to a registered GBPVListener. The listener may be set after construction;
 * until then neither trigger does anything.
 */
package com.sydato.android.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputEditText;
import com.sydato.android.R;

public class GuidebookProviderView {

    /**
     * Receives the field contents as read at the moment of each trigger; nothing is cached between
     * triggers.
     */
    public interface GBPVListener {
        void onProviderActionClick(String email, String password);
    }

    private final TextView providerAction;
    private final TextInputEditText emailField;
    private final AppCompatEditText passwordField;
    private GBPVListener listener;

    public GuidebookProviderView(Context context, ViewGroup container) {
        providerAction = (TextView) container.findViewById(R.id.providerAction);
        emailField = (TextInputEditText) container.findViewById(R.id.email_field);
        passwordField = (AppCompatEditText) container.findViewById(R.id.passwordField);

        passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the done action submits. Returning false below leaves the event unconsumed,
                // so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (listener != null) {
                        onProviderActionClick();
                    }
                }

                return false;
            }
        });

        // In a layout preview the click listener on the action view is never attached, although
        // the editor listener above already is.
        if (container.isInEditMode()) {
            return;
        }

        setUpListeners();
    }

    private void onProviderActionClick() {
        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();

        if (listener != null) {
            listener.onProviderActionClick(email, password);
        }
    }

    private void setUpListeners() {
        providerAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onProviderActionClick();
            }
        });
    }

    public String getEmail() {
        return emailField.getText().toString();
    }

    public void setEmail(@Nullable String email) {
        emailField.setText(email);
    }

    public void setListener(GBPVListener listener) {
        this.listener = listener;
    }
}
