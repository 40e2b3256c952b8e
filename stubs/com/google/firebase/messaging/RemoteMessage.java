// Stand-in for Firebase Cloud Messaging's RemoteMessage (not served): one push message, built from
// the extras Bundle that a delivery carries. Only the members that the app and the SDK call.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
        if (this.bundle.containsKey("gcm.notification.title") || this.bundle.containsKey("gcm.notification.body")) {
            notification = new Notification();
        }
    }

    /** Returns the data payload: every string extra that is not a transport key. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("gcm.") && !key.startsWith("google.") && !"from".equals(key)) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public String getMessageId() {
        String id = bundle.getString("google.message_id");
        return id != null ? id : bundle.getString("message_id");
    }

    public Notification getNotification() {
        return notification;
    }

    /** The notification part that a message with a title or body carries. */
    public static class Notification {
    }
}
