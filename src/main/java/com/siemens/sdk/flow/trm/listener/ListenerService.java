/*
 * Background intent service that handles two actions whose names are built from the application
 * id. The ".request_location" action starts high-accuracy fused location updates. Those updates
 * are delivered as a broadcast to NotificationBroadcastReceiver through a PendingIntent that
 * carries that same action. The ".location_updated" action re-broadcasts the incoming intent
 * through LocalBroadcastManager when it holds a location. Each intent is handled in turn on the
 * service's worker thread.
 */
package com.siemens.sdk.flow.trm.listener;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.siemens.sdk.flow.NotificationBroadcastReceiver;
import com.siemens.sdk.flow.utils.Utils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

public class ListenerService extends IntentService {

    private final static String TAG = "ListenerService";

    FusedLocationProviderClient locationClient;

    public ListenerService() {
        super(TAG);
    }


    /**
     * Forwards a received location update as a broadcast.
     * @param intent
     */
    private void onLocationUpdated(Intent intent) {
        Log.i(TAG, "onLocationUpdated: ENTER");
        // Intents without this location extra are ignored and nothing is broadcast.
        Location location = intent.getParcelableExtra("com.google.android.location.LOCATION");
        if(location != null) {
            LatLng actualLocation = new LatLng(location.getLatitude(), location.getLongitude());

            // Just a notification informing app about location update
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // A null intent yields a null action, which matches neither branch below, so only the
        // client setup runs.
        String action =  (intent != null) ? intent.getAction() : null ;
        Log.i(TAG, "onHandleIntent: ENTER " + action);
        // The client is created on the first intent and reused for later intents while this
        // service instance exists.
        if(locationClient == null) {
            Context applicationContext = getApplicationContext();
            locationClient = LocationServices.getFusedLocationProviderClient(applicationContext);
        }
        // Both action names are rebuilt on every call from the application id, so they match only
        // intents whose action uses that same prefix.
        String ACTION_REQUEST_LOCATION = Utils.getInstance().LibBuildConfig().getApplicationId() + ".request_location";
        String ACTION_LOCATION_UPDATED = Utils.getInstance().LibBuildConfig().getApplicationId() +".location_updated";
        if(ACTION_REQUEST_LOCATION.equals(action)) {
            requestLocation(getApplicationContext());
            Log.i(TAG, "onHandleIntent: ACTION_REQUEST_LOCATION");
        } else if(ACTION_LOCATION_UPDATED.equals(action)) {
            Log.i(TAG, "onHandleIntent: ACTION_LOCATION_UPDATED");
            onLocationUpdated(intent);
        }
    }

    /**
     * Needs locationClient to be non-null, which onHandleIntent ensures before calling this;
     * calling it directly on a new instance would not have a client.
     */
    public void requestLocation(Context context) {


        Log.i(TAG, "requestLocation: ENTER");
        LocationRequest request = new LocationRequest();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        request.setInterval(3600000L); // 1hour
        request.setFastestInterval(180000L);   // 3min
        // With a 60-minute interval, a 3-minute fastest interval and a 300000 ms maximum wait,
        // updates may arrive batched up to five minutes late.
        request.setMaxWaitTime(5*60000L); // 5 min

        Intent oLocationIntent = new Intent(this, NotificationBroadcastReceiver.class);
        oLocationIntent.setAction(Utils.getInstance().LibBuildConfig().getApplicationId() + ".request_location");
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every call, so
        // repeated requests replace the earlier one rather than adding more. FLAG_MUTABLE lets the
        // location service attach the location extras.
        PendingIntent oPendingIntent = PendingIntent.getBroadcast(this, 0, oLocationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        this.locationClient.requestLocationUpdates(request, oPendingIntent);
    }
}
