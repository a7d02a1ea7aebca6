/*
 * Hands GeneralInfoActivity's class to NewIntentFactory through the constructor and adds nothing
 * else to the superclass.
 */
package com.sydato.android.controller;

import com.sydato.android.app.activity.guide.details.poi.GeneralInfoActivity;
import com.sydato.android.controller.urilauncher.NewIntentFactory;

public class GeneralInfoIntentFactory extends NewIntentFactory {

    public GeneralInfoIntentFactory() {
        super(GeneralInfoActivity.class);
    }

}
