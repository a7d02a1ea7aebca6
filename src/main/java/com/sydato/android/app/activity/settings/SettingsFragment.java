/*
 * Debug preferences screen built from the debug_settings XML, with each preference key wired to an
 * action. The actions open a URI typed into a dialog, start the attendance-manager role or
 * offboarding screens, copy build values to the clipboard, or force a crash. Each click listener
 * returns true to mark the click handled. The dialog keeps the last launched text in the
 * fragment's shared preferences so the next opening starts with it.
 */
package com.sydato.android.app.activity.settings;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.sydato.android.R;
import com.sydato.android.offboarding.OffboardingActivity;
import com.sydato.android.session_verification.AttendanceManagerRoleGrantedActivity;
import com.sydato.crashlogger.CrashLogger;
import com.sydato.ui.component.TextFieldBoxEditText;
import com.sydato.util.ClipboardUtil;
import com.sydato.util.router.UriLauncher;

public class SettingsFragment extends PreferenceFragmentCompat {
    /**
     * Shared-preferences key for the last non-empty text launched from the gburl dialog; it is
     * read to prefill the field and written on Launch.
     */
    private static final String KEY_LAST_GBURL = "last_gburl";

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.debug_settings);


        findPreference("gburl").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                LayoutInflater inflater = LayoutInflater.from(requireContext());
                // Inflated with a null parent because the view is handed to the dialog through
                // setView rather than attached here.
                final View editTextView = inflater.inflate(R.layout.view_gburl_dialog, null);
                final TextFieldBoxEditText editText = editTextView.findViewById(R.id.gbUrl);
                final SharedPreferences sharedPrefs = getPreferenceManager().getSharedPreferences();
                // The empty default means the field starts blank until something has been launched
                // once.
                final String lastEntry = sharedPrefs.getString(KEY_LAST_GBURL, "");
                editText.setText(lastEntry);
                final AlertDialog dialog = new AlertDialog.Builder(getContext())
                        .setTitle("Enter GBURL")
                        .setPositiveButton("Launch", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Empty input skips both saving and launching, so the stored entry
                                // is never overwritten with blank text.
                                if (editText.getText().toString().isEmpty()) {
                                    return;
                                }
                                dialog.dismiss();
                                // Saved before launching, so the value is stored even when the
                                // launch moves to another screen.
                                sharedPrefs.edit().putString(KEY_LAST_GBURL, editText.getText().toString()).apply();
                                UriLauncher.launch(editText.getText().toString(), getContext());
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setView(editTextView)
                        .create();
                dialog.show();
                return true;
            }
        });

        findPreference("newRole").setOnPreferenceClickListener(preference -> {
            // Both extra arguments are passed as null for this debug entry.
            AttendanceManagerRoleGrantedActivity.start(requireContext(), null, null);
            return true;
        });

        findPreference("startOffboarding").setOnPreferenceClickListener(preference -> {
            OffboardingActivity.Companion.start(getContext());
            return true;
        });

        findPreference("build_values").setOnPreferenceClickListener(preference -> {
            // SettingsDebugBuildValues produces text that is placed on the clipboard under the
            // label "XML".
            String values = new SettingsDebugBuildValues(getContext()).build();
            ClipboardUtil.copyText(getContext(), "XML", values);
            return true;
        });

        // Sends a log line, a handled exception and three custom keys to CrashLogger, then throws
        // on purpose so the app crashes with that context attached; the listener never returns
        // normally.
        findPreference("crash").setOnPreferenceClickListener(preference -> {
            CrashLogger.log("This is a crashlytics test");
            CrashLogger.logException(new Exception("Test Exception"));
            CrashLogger.setInt("Int", 5);
            CrashLogger.setBool("Bool", true);
            CrashLogger.setString("String", "pizza");
            throw new RuntimeException("RuntimeException for Testing purposes");
        });
    }
}
