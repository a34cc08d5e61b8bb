package com.zalteria.mommypocket.services;

import android.app.IntentService;

/**
 * The app's background services that work through their intents one at a time.
 */
public abstract class BaseIntentService extends IntentService {

    public BaseIntentService(String name) {
        super(name);
    }
}
