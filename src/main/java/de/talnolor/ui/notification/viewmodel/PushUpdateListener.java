/*
 * Starts a BackgroundActionTask on a background thread through ConcurrencyUtils each time the
 * observed lifecycle reaches ON_START. It has an effect only while registered as an observer on a
 * lifecycle, and it passes itself, with the context and owner it holds, to the task.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import de.talnolor.utils.ConcurrencyUtils;

import ellazo.BackgroundActionTask;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class PushUpdateListener implements LifecycleObserver {

    @NonNull
    public final Context context;
    @NonNull
    public final LifecycleOwner activity;

    public PushUpdateListener(@NonNull Context context, @NonNull AppCompatActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Runs on every ON_START, so returning to the screen schedules another task.
        ConcurrencyUtils.runOnBackgroundThread(new BackgroundActionTask(2, this));
    }

}
