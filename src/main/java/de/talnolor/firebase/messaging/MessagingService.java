/*
 * Receives Firebase Cloud Messaging callbacks and hands message data and new tokens to the app's
 * push handling, keeping the CPU awake while that work runs. An incoming message acquires a shared
 * partial wake lock. The inner listener releases that lock when the handler reports success or
 * error, and the 60-second timeout caps how long it can be held. A new token is saved first and
 * then set under a separate wake lock that is held only around that second call.
 */
package de.talnolor.firebase.messaging;

import android.content.Context;
import android.os.PowerManager;

import com.google.firebase.messaging.FirebaseMessagingService;

import de.talnolor.app.LocaleUtils;
import de.talnolor.notification.messaging.PushMessageHandler;
import de.talnolor.notification.messaging.PushMessageProcessingListener;
import de.talnolor.notification.registration.PushRegistrationHandler;

import com.google.firebase.messaging.RemoteMessage;

import java.util.concurrent.TimeUnit;

public class MessagingService extends FirebaseMessagingService {
    // Maximum time a wake lock is held, in milliseconds
    public static final long wakeLockTimeout = TimeUnit.SECONDS.toMillis(60);
    public PowerManager.WakeLock tokenWakeLock;
    public PowerManager.WakeLock messageWakeLock;

    @Override
    public final void attachBaseContext(final Context newBase) {
        // Wraps the incoming context with LocaleUtils.setupLocale so the service's resources use
        // the locale it applies.
        super.attachBaseContext(LocaleUtils.setupLocale(newBase));
    }

    @Override
    public final void onMessageReceived(final RemoteMessage message) {
        // The lock is created once per service instance and reused, because
        // MessageProcessingListener releases this same field.
        if (messageWakeLock == null) {
            PowerManager pm = (PowerManager) getApplicationContext()
                    .getSystemService(Context.POWER_SERVICE);
            messageWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    MessagingService.class.getName());
        }
        // Held until a listener callback releases it, or for at most 60 000 ms if neither callback
        // is ever called.
        messageWakeLock.acquire(wakeLockTimeout);
        new PushMessageHandler(getBaseContext(), new MessageProcessingListener()).onMessage(message.getData());
    }

    @Override
    public final void onNewToken(final String s) {
        super.onNewToken(s);
        PushRegistrationHandler.getInstance().saveRegistrationId(getBaseContext(), s);

        if (tokenWakeLock == null) {
            PowerManager pm = (PowerManager) getApplicationContext()
                    .getSystemService(Context.POWER_SERVICE);
            tokenWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    MessagingService.class.getName());
        }
        tokenWakeLock.acquire(wakeLockTimeout);
        PushRegistrationHandler.getInstance().setRegistrationId(getBaseContext(), s);
        // Released as soon as setRegistrationId returns, so the lock covers only that call.
        tokenWakeLock.release();
    }

    public final class MessageProcessingListener implements PushMessageProcessingListener {
        @Override
        public final void onSuccess() {
            // The isHeld check avoids releasing a lock whose timeout has already expired, since
            // releasing an unheld wake lock throws.
            if (messageWakeLock.isHeld()) {
                messageWakeLock.release();
            }
        }

        @Override
        public final void onError() {
            if (messageWakeLock.isHeld()) {
                messageWakeLock.release();
            }
        }
    }
}
