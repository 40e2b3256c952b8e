/*
 * Runs a tariff request for one connection on a background thread, copies the returned tariff onto
 * that connection and reports success to a callback. The task observes the owner's lifecycle, so
 * destroying the owner cancels it. The result, cancellation and destroy paths each call release,
 * which drops the observer registration and clears the context, callback and owner references.
 */
package de.talnolor.tariff;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import de.talnolor.utils.ResultKt;

import request.TariffRequest;

import kotlin.jvm.internal.Intrinsics;

import ellazo.Connection;

public class TariffUpdateTask extends AsyncTask implements DefaultLifecycleObserver {

    public interface Callback {

        void onResult(boolean success);
    }

    @SuppressLint("StaticFieldLeak")
    public Context context;
    public Callback callback;
    public LifecycleOwner lifecycleOwner;

    public TariffUpdateTask(LifecycleOwner lifecycleOwner, Context context, Callback callback) {
        this.lifecycleOwner = lifecycleOwner;
        this.context = context;
        this.callback = callback;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    /**
     * The owner's lifecycle must be a LifecycleRegistry, or the cast fails with
     * ClassCastException.
     */
    public final void release() {
        if (lifecycleOwner != null) {
            ((LifecycleRegistry) lifecycleOwner.getLifecycle()).removeObserver(this);
        }
        lifecycleOwner = null;
        context = null;
        callback = null;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        Connection[] connections = (Connection[]) objects;

        // Returns false without making a request when the task is cancelled, the array is empty or
        // null, or the first connection has no reconstruction key; only connections[0] is used.
        if (!isCancelled() && connections != null && connections.length != 0 && connections[0] != null && connections[0].getReconstructionKey() != null) {
            Context context = this.context;
            Connection connection = connections[0];

            Intrinsics.checkNotNull(context, "context");
            Intrinsics.checkNotNull(connection, "connection");

            Object obj_result = ResultKt.runBlockingCatchingInterruption(new TariffRequest(context, connection, null));
            Connection con_result = (Connection) ResultKt.getOrNull(obj_result);

            // A null connection from the result, or a cancellation during the request, yields
            // false and leaves the tariff unchanged.
            if (con_result != null && !isCancelled()) {
                connections[0].setTariff(con_result.getTariff());
                obj_result = true;
            } else {
                obj_result = false;
            }

            return obj_result;
        }

        return false;
    }

    @Override
    public void onCancelled(Object object) {
        release();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        cancel(true);
        release();
    }

    @Override
    public void onPostExecute(Object o) {
        // The callback is read before release clears the field, so it can still be invoked.
        // AsyncTask skips this method after a cancel, which leaves onCancelled to do the cleanup.
        Callback callback = this.callback;
        release();
        callback.onResult((boolean) o);
    }
}
