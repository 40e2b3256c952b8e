/*
 * Records one use of a keyed item as a shortcut candidate in the background. It finds or creates
 * the candidate for the type and key, raises its priority, stamps the time of use and the payload,
 * saves it, and refreshes the dynamic shortcuts. An item whose key is null is skipped.
 */
package ellazo;

import android.content.Context;

import de.talnolor.shortcuts.ShortcutCandidate;
import de.talnolor.shortcuts.ShortcutType;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class ShortcutUsageTask extends ShortcutSyncTask {
    /**
     * Uses more than 15 minutes apart count as fresh.
     */
    public static final long MAX_USAGE_INTERVAL = TimeUnit.MINUTES.toMillis(15L);
    public final ShortcutType shortcutType;
    public final Keyed shortcutRepository;
    public final PayloadProvider payloadProvider;

    public ShortcutUsageTask(Context context, ShortcutDao shortcutDao, ShortcutType shortcutType, Keyed shortcutTarget, PayloadProvider payloadProvider) {
        super(context, shortcutDao);
        this.shortcutType = shortcutType;
        this.shortcutRepository = shortcutTarget;
        this.payloadProvider = payloadProvider;
    }

    @Override
    public final Void doInBackground(Void... params) {
        updateShortcut();
        return null;
    }

    public final void updateShortcut() {
        String key = this.shortcutRepository.getKey();
        if (key == null) {
            return;
        }
        ShortcutDao shortcutDao = this.database;
        ShortcutType shortcutType = this.shortcutType;
        ShortcutCandidate candidate = shortcutDao.findCandidate(shortcutType, key);
        if (candidate == null) {
            candidate = new ShortcutCandidate(shortcutType, key);
            candidate.setPriority(0);
        }
        // repeated use within the interval counts less than a fresh use
        int increment = 1;
        Date date = new Date();
        int priority = candidate.getPriority();
        // Example: priority 5 with a last use 20 minutes ago becomes 15; another use 5 minutes
        // later makes it 16. A candidate that has never been used counts as fresh.
        if (candidate.getLastUsage() == null || date.getTime() - candidate.getLastUsage().getTime() > MAX_USAGE_INTERVAL) {
            increment = 10;
        }
        candidate.setPriority(priority + increment);
        candidate.setLastUsage(date);
        PayloadProvider payloadProvider = this.payloadProvider;
        // The payload is replaced on every use, and set to null when no provider was given.
        candidate.setPayload(payloadProvider != null ? payloadProvider.providePayload() : null);
        shortcutDao.insertAll(candidate);
        refreshDynamicShortcuts(candidate);
    }
}
