/*
 * Receives messages, data changes and channels from a connected wearable node and routes each by
 * its path. Tracking messages carry an encoded, serialized TrackingEntry that is decoded and
 * recorded as an event or a screen through Tracker, wrapped between activate and restoreState. A
 * change to the initial-sync data item starts a SyncRunnable on a new thread. Channels under the
 * internet-access prefix go to InternetAccessHandler. App initialization runs when the service's
 * context is attached.
 */
package de.talnolor.wear;

import android.content.Context;

import com.google.android.gms.wearable.ChannelClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

import de.talnolor.app.AppInitializer;
import de.talnolor.utils.ByteCodec;
import de.talnolor.utils.ObjectSerializer;
import de.talnolor.utils.ParamFormatter;
import de.talnolor.tracking.Tracker;
import de.talnolor.tracking.data.TrackingEntry;

public class WearCommunicationListener extends WearableListenerService {

  private static final String PATH_TRACKING_EVENT = "/talnolor/tracking/event";
  private static final String PATH_TRACKING_SCREEN = "/talnolor/tracking/screen";

  private static final String PATH_INITIAL_SYNC = "/talnolor/config/initial_sync";

  @Override
  public void onMessageReceived(MessageEvent messageEvent) {
    super.onMessageReceived(messageEvent);

    // Paths other than the two tracking paths fall through the switch and are ignored.
    switch (messageEvent.getPath()) {
      case PATH_TRACKING_SCREEN:
        handleScreenTracking(messageEvent.getData());
        break;
      case PATH_TRACKING_EVENT:
        handleTrackingEvent(messageEvent.getData());
        break;
    }
  }

  @Override
  public void onDataChanged(DataEventBuffer dataEvents) {
    super.onDataChanged(dataEvents);

    for (DataEvent event : dataEvents) {
      // Only changed items are acted on, so deleted data items never trigger a sync.
      if (event.getType() == DataEvent.TYPE_CHANGED) {
        String path = event.getDataItem().getUri().getPath();
        switch (path) {
          case PATH_INITIAL_SYNC:
            // A new thread is started for each matching change, so several changes in one buffer
            // start several syncs.
            new Thread(new SyncRunnable(this)).start();
            break;
        }
      }
    }
  }

  private void handleTrackingEvent(byte[] data) {
    try {
      // Failures in decoding, deserializing, the cast or tracking are all swallowed by the empty
      // catch, so a malformed payload is dropped without any trace.
      TrackingEntry entry = (TrackingEntry) ObjectSerializer.deserialize(ByteCodec.decode(data));

      // the tracker state returned here is restored once the entry is tracked
      int token = Tracker.activate(getApplicationContext());
      Tracker.trackEvent(entry.getName(), ParamFormatter.convert(entry.getParams()));
      Tracker.restoreState(token);
    } catch (Exception ignore) {
    }
  }

  private void handleScreenTracking(byte[] data) {
    try {
      TrackingEntry entry = (TrackingEntry) ObjectSerializer.deserialize(ByteCodec.decode(data));

      int token = Tracker.activate(getApplicationContext());
      Tracker.trackScreen(null, entry.getName(), ParamFormatter.convert(entry.getParams()));
      Tracker.restoreState(token);
    } catch (Exception ignore) {
    }
  }

  @Override
  public void onChannelOpened(ChannelClient.Channel channel) {
    super.onChannelOpened(channel);

    // This is a prefix match, so any channel path beneath it is handed over, and other channels
    // get no handling here.
    if (channel.getPath().startsWith("/talnolor/internetaccess/")) {
      InternetAccessHandler.handleChannel(this, channel);
    }
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Initialization uses the base context at attach time, which comes before any of the listener
    // callbacks above.
    AppInitializer.init(base);
  }

}
