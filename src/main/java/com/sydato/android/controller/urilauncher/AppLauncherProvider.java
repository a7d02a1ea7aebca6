/*
 * Supplies the URI launchers the router can choose from for one URI. Each call builds a new array
 * of sixteen launchers, all bound to that URI string and some also to the given Context.
 */
package com.sydato.android.controller.urilauncher;

import android.content.Context;

import com.sydato.android.schedule.adhoc.util.CreateMeetingUriLauncher;
import com.sydato.chat.util.ChatUriLauncher;
import com.sydato.util.router.UriLauncher;

public class AppLauncherProvider implements UriLauncher.LauncherProvider {
    @Override
    public UriLauncher[] getLaunchers(String uri, Context context) {
        // Each entry is constructed anew except AppUriLauncher, which comes from its static get
        // factory method instead of a constructor.
        return new UriLauncher[]{
                new ModuleUriLauncher(context, uri),
                new SpaceUriLauncher(context, uri),
                new HomeUriLauncher(context, uri),
                new ProfileUriLauncher(uri),
                new SignInUriLauncher(context, uri),
                AppUriLauncher.get(context, uri),
                new RedeemUriLauncher(uri),
                new CheckInUriLauncher(context, uri),
                new ActionUriLauncher(context, uri),
                new ExternalUriLauncher(uri),
                new HttpUriLauncher(uri),
                new DefaultExternalUriLauncher(uri),
                new AgreementSplashUriLauncher(uri),
                new SettingsUriLauncher(uri),
                new ChatUriLauncher(uri),
                new CreateMeetingUriLauncher(uri)
        };
    }
}
