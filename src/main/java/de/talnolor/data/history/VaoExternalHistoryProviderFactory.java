/*
 * Builds history repositories backed by an external favorite manager and drives their
 * synchronization, taking each class name from a string resource and instantiating it by
 * reflection. Both getters pass one shared static ExternalCallback to the repository constructor.
 * synchronizeAllProvider makes that callback start an AsyncManagerCaller. The caller broadcasts a
 * progress-dialog request and runs the synchronize call on a background thread. It then blocks
 * until success or failure has been reported once per runnable. The callback forwards results to
 * the registered consumers and counts completions under the caller's lock, and the finished task
 * hides the dialog and detaches itself.
 */
package de.talnolor.data.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.android.R;
import de.talnolor.app.TalnolorApplication;
import de.talnolor.utils.AppUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import ellazo.RequestParams2;

/**
 * <p>
 * Factory class to provide external (VAO) implementations for history repositories.
 * <br>
 * The factory returns the current repository if it already is an instance of the configured class,
 * otherwise it creates a new one.
 * <br>
 * <br>
 * The repository classes are read from the string resources <code>haf_location_history_repository</code> and
 * <code>haf_request_params_history_repository</code>. An empty value or a missing favorite manager disables the
 * external repository.
 * <br>
 * <br>
 * The classes of repositories to be instantiated must implement a public constructor
 * <pre>
 * {@code
 * (Context context, HAFExternalFavoriteManager externalFavoriteManager, ExternalCallback callback)
 * }
 * </pre>
 * </p>
 */
public class VaoExternalHistoryProviderFactory {
    /**
     * Created by the first getter call that finds the constructor, before the repository is built,
     * and kept even if that construction then fails. Later calls reuse it, so the context and
     * manager they pass are not stored.
     */
    public static ExternalCallback externalCallback;

    /**
     * Receives sync results from the manager, hands them to whichever consumers registered, and
     * releases the background task waiting on asyncCaller.
     */
    public static class ExternalCallback implements HAFExternalFavoriteCallback {
        /**
         * Replaced on each execute and cleared by that caller's onPostExecute; while it is null,
         * success and failure skip the completion counting.
         */
        @Nullable
        public AsyncManagerCaller asyncCaller;
        public final Context appContext;
        public VaoExternalFavoritesConsumer<HAFExternalFavoriteTripSearch> tripSearchConsumer;
        public VaoExternalFavoritesConsumer<HAFExternalFavoriteLocation> locationConsumer;
        public final HAFExternalFavoriteManager manager;

        public ExternalCallback(@NonNull Context context, @NonNull HAFExternalFavoriteManager manager) {
            this.manager = manager;
            // Only the application context is kept, since this object lives in a static field
            // beyond any single screen.
            appContext = context.getApplicationContext();
        }

        public void registerExternalLocationFavoritesConsumer(
                VaoExternalFavoritesConsumer<HAFExternalFavoriteLocation> consumer) {
            locationConsumer = consumer;
        }

        public void registerExternalRequestParamsFavoritesConsumer(
                VaoExternalFavoritesConsumer<HAFExternalFavoriteTripSearch> consumer) {
            tripSearchConsumer = consumer;
        }

        public void execute(@NonNull Runnable executable) {
            // A fresh task is needed per call because an AsyncTask runs only once, and it is
            // assigned before the post so callbacks triggered by the runnable find it.
            // AsyncTask.execute has to be invoked on the main thread, hence runOnUiThread.
            asyncCaller = new AsyncManagerCaller(appContext);
            AppUtils.runOnUiThread(() -> asyncCaller.execute(executable));
        }

        @Override
        public void success(List<HAFExternalFavoriteLocation> locations,
                            List<HAFExternalFavoriteTripSearch> tripSearches) {
            // Locations are merged in a HashSet with every titled origin, destination and via of
            // the trip searches, so entries equal by equals and hashCode reach the consumer once.
            // Nothing is merged or delivered when locations is null or no location consumer is
            // registered.
            if (locations != null && locationConsumer != null) {
                HashSet<HAFExternalFavoriteLocation> allUniqueLocations = new HashSet<>();
                allUniqueLocations.addAll(locations);

                if (tripSearches != null) {
                    for (HAFExternalFavoriteTripSearch vaoExternalRequestParams : tripSearches) {
                        if (vaoExternalRequestParams.getOrigin().getTitle() != null) {
                            allUniqueLocations.add(vaoExternalRequestParams.getOrigin());
                        }
                        if (vaoExternalRequestParams.getDestination().getTitle() != null) {
                            allUniqueLocations.add(vaoExternalRequestParams.getDestination());
                        }
                        if (vaoExternalRequestParams.getVias() != null) {
                            for (HAFExternalFavoriteLocation via : vaoExternalRequestParams.getVias()) {
                                if (via.getTitle() != null) {
                                    allUniqueLocations.add(via);
                                }
                            }
                        }
                    }
                }

                locationConsumer.setExternalFavorites(
                        new ArrayList<>(allUniqueLocations));
            }

            if (tripSearches != null && tripSearchConsumer != null) {
                tripSearchConsumer.setExternalFavorites(tripSearches);
            }

            // Each reported result counts as one completion. With one runnable, runnableCount is
            // 1, so this first call reaches it and wakes doInBackground.
            if (asyncCaller != null) {
                synchronized (asyncCaller.lock) {
                    if (++asyncCaller.completedCount == asyncCaller.runnableCount) {
                        asyncCaller.lock.notify();
                    }
                }
            }
        }

        @Override
        public void failure(int errorCode, String title, String message) {
            // Failures count as completions too, so the background task stops waiting even when
            // the sync fails.
            if (asyncCaller != null) {
                synchronized (asyncCaller.lock) {
                    if (++asyncCaller.completedCount == asyncCaller.runnableCount) {
                        asyncCaller.lock.notify();
                    }
                }
            }

            // The failure is reported by a local broadcast carrying title and message; whatever
            // listens for this action decides how to show it.
            Intent failureIntent = new Intent("de.talnolor.android.oeamtc.ACTION_FAILURE_DIALOG");
            failureIntent.putExtra("de.talnolor.android.oeamtc.EXTRA_FAILURE_TITLE", title);
            failureIntent.putExtra("de.talnolor.android.oeamtc.EXTRA_FAILURE_MESSAGE", message);
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(failureIntent);
        }

    }

    /**
     * Helper AsyncTask class, which runs the given runnables in an AsyncTask, waits for the
     * external callback and shows a progress dialog meanwhile.
     */
    public static class AsyncManagerCaller extends AsyncTask<Runnable, Object, Object> {
        /**
         * runnableCount is set when doInBackground starts; completedCount is raised by the
         * callback under lock.
         */
        public int runnableCount, completedCount;
        public final Object lock = new Object();
        @SuppressLint("StaticFieldLeak")
        public final Context context;

        public AsyncManagerCaller(@NonNull Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        @SuppressWarnings("all")
        public final Object doInBackground(Runnable... runnable) {
            if (runnable != null) {
                runnableCount = runnable.length;
                for (Runnable r : runnable) {
                    r.run();
                }
            }

            // Checking under the lock covers a callback that arrived while the runnables ran:
            // completedCount then already equals runnableCount, so no wait happens and no notify
            // is missed. Otherwise it waits once, and an interrupt simply ends the wait.
            synchronized (lock) {
                if (completedCount < runnableCount) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        // ignore
                    }
                }
            }

            return null;
        }

        /**
         * Runs on the main thread before doInBackground and asks listeners to show the progress
         * dialog; onPostExecute sends the matching hide request.
         */
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            Intent progressIntent = new Intent("de.talnolor.android.oeamtc.ACTION_PROGRESS_DIALOG");
            progressIntent.putExtra("de.talnolor.android.oeamtc.EXTRA_PROGRESS_DIALOG_VISIBLE", true);
            LocalBroadcastManager.getInstance(context).sendBroadcast(progressIntent);
        }

        @Override
        public final void onPostExecute(Object o) {
            super.onPostExecute(o);
            Intent progressIntent = new Intent("de.talnolor.android.oeamtc.ACTION_PROGRESS_DIALOG");
            progressIntent.putExtra("de.talnolor.android.oeamtc.EXTRA_PROGRESS_DIALOG_VISIBLE", false);
            LocalBroadcastManager.getInstance(context).sendBroadcast(progressIntent);

            //Release the finished task from the callback
            if (externalCallback != null && externalCallback.asyncCaller == this) {
                externalCallback.asyncCaller = null;
            }
        }
    }

    /**
     * Returns null when no manager is given or the resource is empty. Returns the existing
     * connection history repository when it already has the configured class, and otherwise a new
     * instance built through the three-argument constructor. Any exception from lookup,
     * construction or the cast, such as an unknown class name, yields null.
     */
    public static HistoryRepository<RequestParams2> getConnectionHistoryRepository(
            @NonNull Context context,
            @Nullable HAFExternalFavoriteManager favoriteManager) {
        String repositoryClass = context.getResources().getString(R.string.haf_request_params_history_repository);
        if (favoriteManager == null || TextUtils.isEmpty(repositoryClass)) {
            return null;
        }

        HistoryRepository<RequestParams2> repository = History.getConnectionRequestHistory();
        if (repository.getClass().getName().equals(repositoryClass)) {
            return repository;
        }

        try {
            Constructor<?> constructor = Class.forName(repositoryClass)
                    .getConstructor(Context.class, HAFExternalFavoriteManager.class, ExternalCallback.class);
            if (externalCallback == null) {
                externalCallback = new ExternalCallback(context, favoriteManager);
            }
            return (HistoryRepository<RequestParams2>) constructor
                    .newInstance(context, favoriteManager, externalCallback);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same steps as the connection getter, applied to location history with its own resource; both
     * hand over the shared callback.
     */
    public static LocationHistoryRepository getLocationHistoryRepository(
            @NonNull Context context,
            @Nullable HAFExternalFavoriteManager favoriteManager) {
        String repositoryClass = context.getResources().getString(R.string.haf_location_history_repository);
        if (favoriteManager == null || TextUtils.isEmpty(repositoryClass)) {
            return null;
        }

        LocationHistoryRepository repository = History.getLocationHistoryRepository();
        if (repository.getClass().getName().equals(repositoryClass)) {
            return repository;
        }

        try {
            Constructor<?> constructor = Class.forName(repositoryClass)
                    .getConstructor(Context.class, HAFExternalFavoriteManager.class, ExternalCallback.class);
            if (externalCallback == null) {
                externalCallback = new ExternalCallback(context, favoriteManager);
            }
            return (LocationHistoryRepository) constructor
                    .newInstance(context, favoriteManager, externalCallback);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Starts a sync only when a callback exists, a provider is present, and that provider needs no
     * login or the user is logged in. Each consumer's lock object is passed, or null where that
     * consumer is not registered.
     */
    public static void synchronizeAllProvider() {
        if (externalCallback != null
                && TalnolorApplication.getExternalFavoriteProvider() != null
                && (!TalnolorApplication.getExternalFavoriteProvider().requiresUserLogin()
                || TalnolorApplication.getExternalFavoriteProvider().isUserLoggedIn())) {
            externalCallback.execute(() -> externalCallback.manager.synchronizeExternalFavorites(externalCallback,
                    externalCallback.locationConsumer != null ? externalCallback.locationConsumer.getLockObject() : null,
                    externalCallback.tripSearchConsumer != null ? externalCallback.tripSearchConsumer.getLockObject() : null));
        }
    }
}
