/*
 * Runs one of two deferred jobs chosen by taskType, casting the three untyped constructor
 * arguments to whatever that job expects. Type 0 loads EmojiCompat font metadata on the given
 * executor and reports any failure to the callback. Every other value stores an install referrer
 * string in the Matomo preferences and then finishes the pending broadcast result.
 */
package ellazo;

import android.content.BroadcastReceiver;
import android.content.Context;

import androidx.emoji2.text.EmojiCompatInitializer;

import java.util.concurrent.ThreadPoolExecutor;

import org.matomo.sdk.extra.InstallReferrerReceiver;

public final class BackgroundTask implements Runnable {
    public final Object argOne;
    public final Object argTwo;
    public final Object argThree;
    public final int taskType;

    public BackgroundTask(Object o, Object o2, Object o3, int n) {
        this.taskType = n;
        this.argOne = o;
        this.argTwo = o2;
        this.argThree = o3;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            default: {
                Context context = (Context) this.argOne;
                String referrer = (String) this.argTwo;
                final BroadcastReceiver.PendingResult finish = (BroadcastReceiver.PendingResult) this.argThree;
                String tag = InstallReferrerReceiver.a;

                MatomoInstance instance = MatomoInstance.getInstance(context.getApplicationContext());
                instance.preferences.edit().putString("referrer.extras", referrer).apply();
                Timber.tag(InstallReferrerReceiver.a).debug("Stored Google Play referrer extras: %s", referrer);
                // The pending result is finished only after the preference write has been queued,
                // so the broadcast's async work is completed at the end of this branch.
                finish.finish();
                break;
            }
            case (0): {
                final EmojiCompatInitializer.b loader = (EmojiCompatInitializer.b) this.argOne;
                androidx.emoji2.text.d.h callback = (androidx.emoji2.text.d.h) this.argTwo;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.argThree;
                try {
                    androidx.emoji2.text.d.c config = androidx.emoji2.text.a.a(loader.a);
                    // A null config means no font provider; throwing sends this case into the
                    // catch below, so the callback hears about it like any other failure.
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.g.b metadataLoader = (androidx.emoji2.text.g.b) config.a;
                    // The executor is handed to the loader while holding the monitor of that
                    // object, so the write is visible to code synchronizing on the same object.
                    synchronized (metadataLoader.d) {
                        metadataLoader.f = threadPoolExecutor;
                    }
                    config.a.a(new androidx.emoji2.text.e(callback, threadPoolExecutor));
                } catch (final Throwable t) {
                    callback.a(t);
                    threadPoolExecutor.shutdown();
                }
                break;
            }
        }
    }
}
