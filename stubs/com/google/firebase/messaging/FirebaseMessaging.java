// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (not served): there is no push
// transport here, so the token is one made on this device and a topic subscription has nothing to join.
// As Firebase does, the app's start hands a token that is new to the app to its messaging service.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /**
     * Messaging's start on the app (FirebaseApp.initializeApp): the first on this installation keeps the
     * token in the app's storage and delivers it to the manifest's first messaging service, whose
     * onNewToken takes it.
     */
    public void start(Context context) {
        SharedPreferences store = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
        if (token.equals(store.getString("token", null))) {
            return;
        }
        store.edit().putString("token", token).apply();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        ResolveInfo service = context.getPackageManager().resolveService(event, 0);
        if (service != null) {
            context.startService(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                    .setClassName(context, service.serviceInfo.name).putExtra("token", token));
        }
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }
}
