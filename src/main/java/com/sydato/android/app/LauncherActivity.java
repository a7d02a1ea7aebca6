/*
 * Trampoline activity: all its work happens in onCreate, and it closes straight away.
 */
package com.sydato.android.app;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.sydato.persistence.buildType.Build;
import com.sydato.util.router.UriLauncher;

/**
 * The app's entry: the launcher icon and gb:// links the system delivers both start here. It sets
 * up the build, then opens the link (when it was started with one that a screen of the app takes)
 * or the build's first screen, and finishes.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Build build = Build.getBuild(this);
        // Set up before either way of launching, since both rely on the build being ready.
        build.initializeBuild();

        Uri link = getIntent().getData();
        // With no link, or a link that UriLauncher does not take, control falls back to launchApp,
        // so exactly one screen opens.
        if (link == null || !UriLauncher.launchFromDeepLink(link.toString(), this)) {
            build.launchApp();
        }
        // Called on every path, so this activity never stays behind the screen it opened.
        finish();
    }
}
