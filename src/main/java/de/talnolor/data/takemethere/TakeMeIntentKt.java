/*
 * Builds and parses intents for the TAKE_ME action, which open the take-me-there feature inside
 * this app. Each create method addresses the app's own package and sets one extra that selects the
 * mode: a blank item, a stored item by id, a template by index, or asking for a destination.
 * getTmtItem turns such an intent back into a TakeMeThereItem, and the two predicates test the
 * action and the destination flag. The Intrinsics calls throw when a parameter or a built value is
 * null.
 */
package de.talnolor.data.takemethere;

import android.content.Context;
import android.content.Intent;

import de.talnolor.utils.TakeMeThereResourceProvider;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TakeMeIntentKt {
    public static final String ACTION_TAKE_ME = "de.talnolor.android.actions.TAKE_ME";
    public static final String EXTRA_ASK_FOR_DESTINATION = "de.talnolor.android.extras.OPEN_EDITOR";
    public static final String EXTRA_ITEM_ID = "de.talnolor.android.extras.TMT_ID";
    public static final String EXTRA_EMPTY_ITEM = "de.talnolor.android.extras.TEMPLATE_INDEX";
    public static final String EXTRA_TEMPLATE_INDEX = "de.talnolor.android.extras.TEMPLATE_INDEX";

    public static final Intent createTakeMeAddIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // setPackage limits delivery to components in the calling app's package.
        Intent intent = new Intent(ACTION_TAKE_ME)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_EMPTY_ITEM, true);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_TAKE_ME)\n \u2026a(EXTRA_EMPTY_ITEM, true)");
        return intent;
    }

    /**
     * Carries only the item id, so the receiver looks the item up again in TakeMeThereStore.
     */
    public static final Intent createTakeMeIntent(Context context, TakeMeThereItem item) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(item, "item");
        Intent intent = new Intent(ACTION_TAKE_ME)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_ITEM_ID, item.getId());
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_TAKE_ME)\n \u2026a(EXTRA_ITEM_ID, item.id)");
        return intent;
    }

    public static final Intent createTakeMeTeaserFillIntent(Context context, int templateIndex) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(ACTION_TAKE_ME)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_TEMPLATE_INDEX, templateIndex);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_TAKE_ME)\n \u2026ATE_INDEX, templateIndex)");
        return intent;
    }

    public static final Intent createTakeMeToIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(ACTION_TAKE_ME)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_ASK_FOR_DESTINATION, true);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_TAKE_ME)\n \u2026SK_FOR_DESTINATION, true)");
        return intent;
    }

    /**
     * Checks the modes in a fixed order: the blank flag wins, then a template index, and only then
     * the stored id.
     */
    public static final TakeMeThereItem getTmtItem(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        if (intent.getBooleanExtra(EXTRA_EMPTY_ITEM, false)) {
            return new TakeMeThereItem();
        }
        if (intent.hasExtra(EXTRA_TEMPLATE_INDEX)) {
            // Falls back to -1 if the extra holds no int, and that index goes to getTemplateItem
            // unchanged.
            int intExtra = intent.getIntExtra(EXTRA_TEMPLATE_INDEX, -1);
            TakeMeThereResourceProvider takeMeThereResourceProvider = new TakeMeThereResourceProvider(context);
            TakeMeThereItem templateItem = takeMeThereResourceProvider.getTemplateItem(intExtra);
            Intrinsics.checkNotNullExpressionValue(templateItem, "TakeMeThereResourceProvi\u2026t).getTemplateItem(index)");
            return templateItem;
        }
        // A missing id reads as -1.
        int intExtra2 = intent.getIntExtra(EXTRA_ITEM_ID, -1);
        TakeMeThereStore takeMeThereStore = TakeMeThereStore.getInstance();
        Intrinsics.checkNotNullExpressionValue(takeMeThereStore, "TakeMeThereStore.getInstance()");
        List<TakeMeThereItem> all = takeMeThereStore.getAll();
        Intrinsics.checkNotNullExpressionValue(all, "TakeMeThereStore.getInstance().all");
        Iterator<TakeMeThereItem> iterator = all.iterator();
        TakeMeThereItem next;
        // Searches linearly for the first stored item whose id matches, so id 3 among items with
        // ids 0 and 3 returns the second one; next stays null once the list runs out.
        while (true) {
            if (!iterator.hasNext()) {
                next = null;
                break;
            }
            next = iterator.next();
            TakeMeThereItem it = next;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            if (it.getId() == intExtra2) {
                break;
            }
        }
        TakeMeThereItem takeMeThereItem = next;
        // No match, including a missing id, yields a new blank item rather than null, so callers
        // always receive an item.
        if (takeMeThereItem == null) {
            takeMeThereItem = new TakeMeThereItem();
        }
        return takeMeThereItem;
    }

    public static final boolean isTakeMeIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        return Intrinsics.areEqual(intent.getAction(), ACTION_TAKE_ME);
    }

    /**
     * Reads only the destination flag and ignores the action, so it is also true for any other
     * intent that carries that extra.
     */
    public static final boolean isTakeMeToIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        return intent.getBooleanExtra(EXTRA_ASK_FOR_DESTINATION, false);
    }
}
