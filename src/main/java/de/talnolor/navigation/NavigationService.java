/*
 * Runs navigation as a service that owns one SimpleNavigationManager, built in onCreate from the
 * active connection stored in history. onCreate starts the manager's loading on a background
 * thread, registers a listener on it and prepares a notification channel and builder.
 * onStartCommand promotes the service to the foreground with that notification. The inner listener
 * restarts the service as a foreground service or stops it depending on navigation events, and
 * rewrites the notification text when the step changes. Bound clients reach the same manager
 * through NavigationBinder.
 */
package de.talnolor.navigation;

import de.talnolor.app.MainConfig;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import de.talnolor.android.R;
import de.talnolor.data.history.ActiveConnectionRepository;
import de.talnolor.data.history.ConnectionHistoryItem;
import de.talnolor.data.history.History;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.main.TalnolorApp;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import ellazo.Connection;
import ellazo.MenuRefreshTask;
import ellazo.NavigationEvent;
import ellazo.NavigationListener;
import ellazo.NavigationState;
import ellazo.NavigationUtils;
import ellazo.NotificationIdGenerator;
import ellazo.RequestParams2;
import ellazo.SimpleNavigationManager;

public final class NavigationService extends Service {

    /**
     * Generated once per process when the class loads, so every startForeground call updates the
     * same notification instead of posting a new one.
     */
    public static final int NOTIFICATION_ID = NotificationIdGenerator.generate();

    /**
     * Stays null until onCreate runs; handed to bound clients by NavigationBinder.
     */
    public SimpleNavigationManager navigationManager;

    /**
     * Kept as a single instance so onDestroy can remove exactly the listener added in onCreate.
     */
    public final ServiceNavigationListener navigationListener = new ServiceNavigationListener();
    public NotificationCompat.Builder notificationBuilder;

    @Override
    public final IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but all of them return this service's one manager.
        return new NavigationBinder();
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        ActiveConnectionRepository connectionRepository = History.getActiveConnectionRepository();
        // Null when no active connection is stored in history.
        Connection connection =
                connectionRepository.getItem() != null ? connectionRepository.getItem().getData()
                        : null;
        HistoryItem<Connection> item = connectionRepository.getItem();
        // Request parameters exist only for ConnectionHistoryItem entries; for any other item, or
        // none, the manager gets null.
        RequestParams2 requestParams =
                item instanceof ConnectionHistoryItem ? ((ConnectionHistoryItem) item).getRequest() : null;

        navigationManager =
                new SimpleNavigationManager(this, connection, requestParams);

        // Runs once loading finishes and starts navigation only when the configured navigation
        // mode is 2.
        NavigationState.ReadyCallback locationSwitchListener = () -> {
            if (MainConfig.instance.getNavigationMode() == 2) {
                navigationManager.start2();
            }
        };
        // load only once, on a background thread
        if (!navigationManager.isLoading) {
            // The flags and callback are set before the thread starts, so the task sees the
            // manager already marked as loading and not running.
            navigationManager.isRunning = false;
            navigationManager.isLoading = true;
            navigationManager.loadCallback = locationSwitchListener;
            new Thread(new MenuRefreshTask(1, navigationManager)).start();
        }
        navigationManager.addListener(navigationListener);

        // CLEAR_TOP with SINGLE_TOP brings an existing activity instance to the front instead of
        // stacking a new one when the notification is tapped.
        Intent intentShowNavigationMap = new Intent(
                "de.talnolor.android.action.SHOW_NAVIGATION", null, this, TalnolorApp.class
        ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // FLAG_IMMUTABLE prevents whoever fires the PendingIntent from changing the wrapped
        // intent.
        PendingIntent pendingIntentShowNavigationMap = PendingIntent.getActivity(
                this, 10, intentShowNavigationMap, PendingIntent.FLAG_IMMUTABLE
        );

        final String CHANNEL_ID = "talnolor-navigate-channel";
        String channelTitle = getString(R.string.haf_navigation);

        NotificationManager nc = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel with an ID that already exists does not change it, so repeating this
        // on every onCreate is harmless.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, channelTitle, NotificationManager.IMPORTANCE_HIGH);
        if (nc != null) {
            nc.createNotificationChannel(channel);
        }

        // The builder is kept in a field because onStartCommand and onSectionStepChanged rebuild
        // the notification from it.
        notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);

        notificationBuilder.setOngoing(true);
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        notificationBuilder.setColor(
                ContextCompat.getColor(this, R.color.haf_primary));
        notificationBuilder.setContentTitle(getText(R.string.haf_navigation));
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        notificationBuilder.setShowWhen(false);
        notificationBuilder.setContentIntent(pendingIntentShowNavigationMap);
        notificationBuilder.setSmallIcon(R.drawable.haf_push_info_icon);
        // Prevents sound and vibration on the frequent text updates after the first post.
        notificationBuilder.setOnlyAlertOnce(true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        navigationManager.removeListener(navigationListener);
    }

    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        android.app.Notification notification = notificationBuilder.build();
        // Uses the builder's current state, so a restart shows the latest instruction text set by
        // onSectionStepChanged.
        startForeground(NOTIFICATION_ID, notification);

        // If the system kills the service, keep it down.
        return START_NOT_STICKY;
    }

    /**
     * A local binder that hands out the object reference directly, so it works only for clients in
     * the same process.
     */
    public final class NavigationBinder extends Binder {

        public SimpleNavigationManager getNavigationManager() {
            return navigationManager;
        }
    }

    public final class ServiceNavigationListener implements NavigationListener {

        @Override
        public final boolean onNavigationEvent(NavigationEvent event) {
            // Acts on the enum's ordinal: 0 starts this service as a foreground service, which
            // leads to onStartCommand and startForeground; 3 and 17 remove the notification and
            // stop the service; every other event is ignored.
            switch (event.ordinal()) {
                case 0:
                    ContextCompat.startForegroundService(getApplicationContext(),
                            new Intent(getApplicationContext(), NavigationService.class));
                    break;
                case 3:
                case 17:
                    stopForeground(true);
                    stopSelf();
                    break;
                default:
                    break;
            }
            return false;
        }

        @Override
        public final void onEditableNavigationProperty(int key, int value) {
        }

        @Override
        public final void onSectionStepChanged(int sectionIndex, int sectionStep) {
            // update notification text
            Connection connection = navigationManager.connection;
            // Without a connection there is no instruction text, so the notification is left
            // unchanged.
            if (connection != null) {
                String instruction = NavigationUtils.getInstructionText(NavigationService.this, connection,
                        sectionIndex, sectionStep);
                notificationBuilder.setContentText(instruction);
                // Calling startForeground again with the same ID replaces the visible notification
                // with the new text.
                startForeground(NOTIFICATION_ID, notificationBuilder.build());
            }
        }
    }
}
