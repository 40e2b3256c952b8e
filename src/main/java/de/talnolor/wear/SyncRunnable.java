/*
 * run sends the current tracking setting, as the UTF-8 text "true" or "false", to each connected
 * node on PATH_INITIAL_SYNC, one after another. It blocks on Tasks.await, which may not be called
 * on the main thread. The first failure ends the loop, leaving later nodes unsent, and is only
 * logged.
 */
package de.talnolor.wear;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import java.nio.charset.StandardCharsets;

import de.talnolor.app.AppSettingsHolder;

/**
 * Answers a watch's initial sync: tells every connected watch whether the app tracks, so that the
 * watch sends its tracking hits only then.
 */
public class SyncRunnable implements Runnable {

    static final String PATH_INITIAL_SYNC = "/talnolor/config/initial_sync";

    private final Context context;

    public SyncRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // The setting is read once, so every node in this run gets the same value.
        byte[] data = String.valueOf(AppSettingsHolder.getInstance().isTrackingEnabled()).getBytes(StandardCharsets.UTF_8);
        MessageClient client = Wearable.getMessageClient(context);
        try {
            for (Node node : Tasks.await(Wearable.getNodeClient(context).getConnectedNodes())) {
                Tasks.await(client.sendMessage(node.getId(), PATH_INITIAL_SYNC, data));
            }
        } catch (Exception e) {
            Log.w("SyncRunnable", "initial sync failed: " + e);
        }
    }
}
