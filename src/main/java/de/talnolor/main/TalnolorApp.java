/*
 * Intercepts startActivity so that, while this activity is resumed, an intent naming this same
 * activity class is applied to the running instance; any other intent, or any intent while not
 * resumed, goes to the normal start.
 */
package de.talnolor.main;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import ellazo.TalnolorBaseActivity;

public class TalnolorApp extends TalnolorBaseActivity {

    @Override
    public final void startActivity(Intent intent, Bundle options) {
        if (intent != null && resumed) {
            ComponentName componentName = intent.getComponent();
            if (componentName != null && getClass().getName().equals(componentName.getClassName())) {
                // an intent for this activity is applied to the running instance
                intentHandled = false;
                setIntent(intent);
                // handleIntent runs only once appStarted is set; before that the intent is just
                // stored with setIntent and intentHandled left false.
                if (appStarted.get()) {
                    handleIntent();
                }
                return;
            }
        }
        super.startActivity(intent, options);
    }
}
