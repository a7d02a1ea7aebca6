/*
 * Passes CustomListItemActivity's class to the NewIntentFactory constructor; every other behaviour
 * is inherited from that superclass.
 */
package com.sydato.android.controller;

import com.sydato.android.app.activity.guide.details.poi.CustomListItemActivity;
import com.sydato.android.controller.urilauncher.NewIntentFactory;

public class CustomListItemIntentFactory extends NewIntentFactory {

    public CustomListItemIntentFactory() {
        super(CustomListItemActivity.class);
    }

}
