// Stand-in for Firebase's FirebaseApp (not served): initializing keeps the application context and starts
// messaging on it, as Firebase's start does; there is no Firebase project behind it.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        // one per Application: a process has one, a test run under Robolectric a new one for each test
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new FirebaseApp(context.getApplicationContext());
            FirebaseMessaging.getInstance().start(instance.context);
        }
        return instance;
    }
}
