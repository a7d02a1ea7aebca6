package com.sydato.android.controller;

import com.sydato.android.controller.urilauncher.NewIntentFactory;
import com.sydato.android.schedule.details.SessionActivity;

/**
 * Intent factory whose intents target SessionActivity.
 */
public class SessionIntentFactory extends NewIntentFactory {

    public SessionIntentFactory() {
        super(SessionActivity.class);
    }

}
