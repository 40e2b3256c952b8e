/*
 * Reports each screen or event by requesting baseUrl plus the entry name on a new thread and
 * discarding the response; session and identity calls do nothing.
 */
package de.talnolor.tracking;

import android.content.Context;
import android.content.pm.PackageManager;

import de.talnolor.tracking.data.TrackingEntry;

import ellazo.ConnectionFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

class HttpUsageTracker implements UsageTracker {

    public final Context context;
    public final String baseUrl;

    public HttpUsageTracker(Context context, String baseUrl) {
        this.context = context;
        this.baseUrl = baseUrl;
    }

    @Override
    public void trackScreen(TrackingEntry entry) {
        sendTracking(entry);
    }

    @Override
    public void trackEvent(TrackingEntry entry) {
        sendTracking(entry);
    }

    public final void sendTracking(TrackingEntry entry) {
        String name = entry.getName();
        String version = "";

        // An entry with an empty name sends nothing.
        if (name.equals("")) {
            return;
        }

        String url = this.baseUrl + name;
        // the placeholder is replaced by the app version with dots turned into dashes
        if (url.contains("<WBVERSION>")) {
            try {
                // For example, version 4.1.0 becomes 4-1-0. If the package lookup fails, version
                // stays empty and the placeholder is simply removed.
                version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                version = version.replace('.', '-');
            } catch (PackageManager.NameNotFoundException ignore) {
            }
            url = url.replace("<WBVERSION>", version);
        }
        // Each entry gets its own thread, so the call returns at once and pings may finish in any
        // order.
        Thread t = new Thread(new HttpUsageTracker.UrlPingTask(url));
        t.start();
    }

    @Override
    public void startSession(TrackingEntry entry) {
        // no-op
    }

    @Override
    public void endSession() {
        // no-op
    }

    @Override
    public void updateIdentity() {
        // no-op
    }

    /**
     * An inner class, so it reads the tracker's context when opening the connection.
     */
    public final class UrlPingTask implements Runnable {
        public final String url;

        public UrlPingTask(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            InputStream in = null;
            // Any failure, including a timeout, is dropped silently, and the stream is closed in
            // finally whether or not reading finished.
            try {
                URLConnection conn = ConnectionFactory.openConnection(context, url);
                // Connecting and reading each time out after 10 seconds.
                conn.setConnectTimeout(10 * 1000);
                conn.setReadTimeout(10 * 1000);
                in = conn.getInputStream();

                byte[] buf = new byte[1024];
                while (in.read(buf) != -1) {
                    // read the complete stream
                }
            } catch (Exception ignore) {
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }
}
