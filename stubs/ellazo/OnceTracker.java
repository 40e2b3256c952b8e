// Stand-in for the "Once" library (not served), under the name that the SDK's callers import: it
// remembers when each tag was marked done, in shared preferences, and answers whether (and how often)
// a tag was done within the install, the current app version or the current session.
package ellazo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OnceTracker {
    public static final int THIS_APP_INSTALL = 0;
    public static final int THIS_APP_VERSION = 1;
    public static final int THIS_APP_SESSION = 2;

    /** When each tag was marked done, oldest first. */
    public static final History history = new History();

    private static final Map<String, Integer> sessionCounts = new HashMap<>();
    private static long versionSince;

    /** A bound that a count of marks is checked against. */
    public interface Amount {
        boolean matches(int count);
    }

    private OnceTracker() {
    }

    public static synchronized void initialise(Context context) {
        history.prefs = context.getSharedPreferences("OnceTracker", Context.MODE_PRIVATE);
        try {
            versionSince = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            versionSince = 0;
        }
    }

    public static synchronized void markDone(String tag) {
        history.add(tag, System.currentTimeMillis());
        Integer n = sessionCounts.get(tag);
        sessionCounts.put(tag, n == null ? 1 : n + 1);
    }

    public static synchronized void clearDone(String tag) {
        history.remove(tag);
        sessionCounts.remove(tag);
    }

    /** Whether the tag was marked at least once within the scope. */
    public static boolean beenDone(int scope, String tag) {
        return beenDoneCount(scope, tag, count -> count > 0);
    }

    /** Whether the number of marks of the tag within the scope matches the amount. */
    public static synchronized boolean beenDoneCount(int scope, String tag, Amount amount) {
        int count = 0;
        if (scope == THIS_APP_SESSION) {
            Integer n = sessionCounts.get(tag);
            count = n == null ? 0 : n;
        } else {
            for (long time : history.get(tag)) {
                if (scope == THIS_APP_INSTALL || time >= versionSince) {
                    count++;
                }
            }
        }
        return amount.matches(count);
    }

    public static final class History {
        private final Map<String, List<Long>> marks = new HashMap<>();
        private SharedPreferences prefs;

        /** Returns the times the tag was marked, oldest first; empty when never. */
        public synchronized List<Long> get(String tag) {
            List<Long> times = marks.get(tag);
            if (times == null) {
                times = new ArrayList<>();
                String stored = prefs == null ? "" : prefs.getString(tag, "");
                for (String s : stored.split(",")) {
                    if (!s.isEmpty()) {
                        times.add(Long.parseLong(s));
                    }
                }
                marks.put(tag, times);
            }
            return Collections.unmodifiableList(new ArrayList<>(times));
        }

        synchronized void add(String tag, long time) {
            get(tag);
            marks.get(tag).add(time);
            save(tag);
        }

        synchronized void remove(String tag) {
            marks.put(tag, new ArrayList<>());
            save(tag);
        }

        private void save(String tag) {
            if (prefs != null) {
                StringBuilder sb = new StringBuilder();
                for (long t : marks.get(tag)) {
                    sb.append(sb.length() == 0 ? "" : ",").append(t);
                }
                prefs.edit().putString(tag, sb.toString()).apply();
            }
        }
    }
}
