package ellazo;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Wraps one HciResponse and serves per-subscription event data, looking subscriptions up by the
 * decimal string of their subscrId.
 */
public final class TripSearchResults implements ResultSource {

    public final HciResponse resultBundle;
    public ArrayList subscriptionItems;

    /**
     * Collects the non-null details of every SubscriptionDetailsResult frame, in frame order;
     * frames of other result types are skipped.
     */
    public TripSearchResults(HciResponse resultBundle) {
        this.resultBundle = resultBundle;
        this.subscriptionItems = new ArrayList();
        int i = 0;
        while (true) {
            if (i < resultBundle.frames.size()) {
                if (((ServiceResultFrame) resultBundle.frames.get(i)).res instanceof SubscriptionDetailsResult) {
                    // нашли результат запроса деталей

                    SubscriptionDetailsResult subscriptionDetailsResult =
                            (SubscriptionDetailsResult) ((ServiceResultFrame) resultBundle.frames.get(i)).res;

                    // Never fires, since the instanceof check above already rules out null.
                    if (subscriptionDetailsResult == null) throw new AssertionError("res != null");

                    ItemHolder subscription = subscriptionDetailsResult.details;
                    if (subscription != null) {
                        subscriptionItems.add(subscription);
                    }
                }
                i++;
            } else {
                return;
            }
        }
    }

    @Override
    public final de.talnolor.data.Timestamp getPlace(int itemIndex, String subscriptionItem) {
        EventHistorySubscription eventHistory = findItemByName(subscriptionItem);
        if (eventHistory == null) {
            return null;
        }

        HciSubscrEventRt event = eventHistory.events.get(itemIndex);
        String received = event.received;
        return de.talnolor.data.Timestamp.Companion.parse(received);
    }

    @Override
    public final de.talnolor.data.Timestamp getPlaceByLocation(int itemIndex, String itemName) {
        EventHistorySubscription eventHistory = findItemByName(itemName);
        if (eventHistory != null) {
            HciSubscrEventRt event = eventHistory.events.get(itemIndex);
            String date = event.date;
            return TalnolorConverters.toTimestamp(date);
        }

        return null;
    }

    @Override
    public final Vector<String> getFilterNames() {
        try {
            int i;
            int i2;

            for (int i3 = 0; i3 < resultBundle.frames.size(); i3++) {
                if (((ServiceResultFrame) resultBundle.frames.get(i3)).res instanceof SubscriptionSearchResult) {
                    Vector vector = new Vector();

                    SubscriptionSearchResult res = (SubscriptionSearchResult) ((ServiceResultFrame) resultBundle.frames.get(i3)).res;

                    if (res == null) throw new AssertionError("res == null");

                    i2 = 0;
                    while (res.intervalResults != null && i2 < res.intervalResults.size()) {
                        vector.add("" + ((SubscrResultInterval) res.intervalResults.get(i2)).subscrId);
                        i2++;
                    }
                    i = 0;
                    while (res.conResults != null && i < res.conResults.size()) {
                        vector.add("" + ((SubscrResultCon) res.conResults.get(i)).subscrId);
                        i++;
                    }

                    int i4 = 0;
                    while( res.classItems != null && i4 < res.classItems.size()) {
                        vector.add("" + ((ClassItem) res.classItems.get(i4)).subscrId);
                        i4++;
                    }

                    int i5 = 0;
                    while (res.statisticsResults != null && i5 < res.statisticsResults.size()) {
                        vector.add("" + ((SubscrResultStatistics) res.statisticsResults.get(i5)).subscrId);
                        i5++;
                    }

                    int i6 = 0;
                    while (res.rssResults != null && i6 < res.rssResults.size()) {
                        vector.add("" + ((HciSubscrResultRss) res.rssResults.get(i6)).subscrId);
                        i6++;
                    }
                    return vector;
                }
            }
            // Reached only when no frame holds a SubscriptionSearchResult.
            throw new ServiceException(-2, "SubscriptionSearch missing");
        } catch (Throwable thrown) {
            // rethrows without declaring checked exceptions
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int countItems(String itemName) {
        int i = 0;
        EventHistorySubscription eventHistory = findItemByName(itemName);

        if (eventHistory != null) {
            if (eventHistory.events != null) {
                i = 0 + eventHistory.events.size();
            }
        }
        return i;
    }

    @Override
    public final String getItemLabel(int itemIndex, String itemName) {
        EventHistorySubscription eventHistory = findItemByName(itemName);

        if (eventHistory == null) {
            return null;
        }

        List<? extends HciSubscrEventRt> event = eventHistory.events;

        if (itemIndex < event.size()) {
            return event.get(itemIndex).msg;
        } else {
            return null;
        }
    }

    @Override
    public final String getKeyByName(String itemName) {
        int i = 0;
        while (i < subscriptionItems.size()) {
            ItemHolder item = (ItemHolder) subscriptionItems.get(i);
            i++;
            if (itemName.equals(String.valueOf(item.subscrId))) {
                return item.key.toString();
            }
        }
        return null;
    }

    /**
     * Same first-match lookup as getKeyByName, returning the event history instead of the key.
     */
    public final EventHistorySubscription findItemByName(String itemName) {
        int i = 0;
        while (i < subscriptionItems.size()) {
            ItemHolder item = (ItemHolder) subscriptionItems.get(i);
            i++;
            if (itemName.equals(String.valueOf(item.subscrId))) {
                return item.eventHistory;
            }
        }
        return null;
    }

    /**
     * The unchecked cast lets a checked exception leave a method that declares none. The return
     * type only lets callers write "throw".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
