/*
 * Answers item queries over the frames of a ServerResponse. The constructor scans every frame once
 * and keeps the non-null details from SubscriptionDetailsResult frames in subscriptionItems.
 * findItemByName and getKeyByName search that list by the string form of the subscription id. The
 * per-item methods resolve an event history that way and read the real-time event at an index,
 * returning null or zero when no item matches. getFilterNames instead rescans the frames for the
 * first SubscriptionSearchResult and collects the ids from its five subscription lists.
 */
package ellazo;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public final class TripSearchResults implements ResultSource {

    public final ServerResponse resultBundle;
    public ArrayList subscriptionItems;

    public TripSearchResults(ServerResponse resultBundle) {
        this.resultBundle = resultBundle;
        this.subscriptionItems = new ArrayList();
        int i = 0;
        while (true) {
            // Every frame is visited, so several SubscriptionDetailsResult frames each contribute
            // their details, in frame order.
            if (i < resultBundle.frames.size()) {
                if (((ServiceResultFrame) resultBundle.frames.get(i)).getRes() instanceof SubscriptionDetailsResult) {
                    // нашли результат запроса деталей

                    SubscriptionDetailsResult subscriptionDetailsResult =
                            (SubscriptionDetailsResult) ((ServiceResultFrame) resultBundle.frames.get(i)).getRes();

                    if (subscriptionDetailsResult == null) throw new AssertionError("res != null");

                    SubscrDetails subscription = subscriptionDetailsResult.getDetails();
                    // Null details are skipped, so every entry in subscriptionItems is a non-null
                    // SubscrDetails.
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

        // An itemIndex outside 0 to countItems minus one makes List.get throw
        // IndexOutOfBoundsException.
        HciSubscrEventRt event = eventHistory.getRtEvents().get(itemIndex);
        String received = event.getReceived();
        return de.talnolor.data.Timestamp.Companion.parse(received);
    }

    @Override
    public final de.talnolor.data.Timestamp getPlaceByLocation(int itemIndex, String itemName) {
        EventHistorySubscription eventHistory = findItemByName(itemName);
        if (eventHistory != null) {
            HciSubscrEventRt event = eventHistory.getRtEvents().get(itemIndex);
            // Reads the event's date, not its received value, and parses it with
            // ConfigUtils.parseDate.
            String date = event.getDate();
            return ConfigUtils.parseDate(date);
        }

        return null;
    }

    @Override
    public final Vector<String> getFilterNames() {
        try {
            int i;
            int i2;

            // Only the first frame that holds a SubscriptionSearchResult is used, and any later
            // ones are ignored.
            for (int i3 = 0; i3 < resultBundle.frames.size(); i3++) {
                if (((ServiceResultFrame) resultBundle.frames.get(i3)).getRes() instanceof SubscriptionSearchResult) {
                    Vector vector = new Vector();

                    SubscriptionSearchResult res = (SubscriptionSearchResult) ((ServiceResultFrame) resultBundle.frames.get(i3)).getRes();

                    if (res == null) throw new AssertionError("res == null");

                    i2 = 0;
                    // Ids are appended in the order IntvlSubscrL, ConSubscrL, JnySubscrL,
                    // StatSubscrL, RssSubscrL. Each is turned into text by concatenation with an
                    // empty string, so id 42 becomes "42". Repeated ids across the lists are kept.
                    while (i2 < res.getIntvlSubscrL().size()) {
                        vector.add("" + res.getIntvlSubscrL().get(i2).getSubscrId());
                        i2++;
                    }
                    i = 0;
                    while (i < res.getConSubscrL().size()) {
                        vector.add("" + res.getConSubscrL().get(i).getSubscrId());
                        i++;
                    }

                    int i4 = 0;
                    while( i4 < res.getJnySubscrL().size()) {
                        vector.add("" + res.getJnySubscrL().get(i4).getSubscrId());
                        i4++;
                    }

                    int i5 = 0;
                    while (i5 < res.getStatSubscrL().size()) {
                        vector.add("" + res.getStatSubscrL().get(i5).getSubscrId());
                        i5++;
                    }

                    int i6 = 0;
                    while (i6 < res.getRssSubscrL().size()) {
                        vector.add("" + res.getRssSubscrL().get(i6).getSubscrId());
                        i6++;
                    }
                    return vector;
                }
            }
            // With no SubscriptionSearchResult frame, a ServiceException with code -2 is thrown,
            // caught by the catch below and rethrown unchanged.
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
            // A missing item and an item with no events both give 0.
            i = eventHistory.getRtEvents().size();
        }
        return i;
    }

    @Override
    public final String getItemLabel(int itemIndex, String itemName) {
        EventHistorySubscription eventHistory = findItemByName(itemName);

        if (eventHistory == null) {
            return null;
        }

        List<? extends HciSubscrEventRt> event = eventHistory.getRtEvents();

        // A non-negative index past the end gives null here, but a negative index still reaches
        // List.get and throws.
        if (itemIndex < event.size()) {
            return event.get(itemIndex).getMsg();
        } else {
            return null;
        }
    }

    @Override
    public final String getKeyByName(String itemName) {
        int i = 0;
        while (i < subscriptionItems.size()) {
            SubscrDetails item = (SubscrDetails) subscriptionItems.get(i);
            i++;
            // itemName is compared with String.valueOf of the id, so "7" matches id 7 but " 7"
            // does not. The first match wins, and a null itemName throws NullPointerException as
            // soon as there is at least one item.
            if (itemName.equals(String.valueOf(item.getSubscrId()))) {
                return String.valueOf(item.getSubscrId());
            }
        }
        return null;
    }

    public final EventHistorySubscription findItemByName(String itemName) {
        int i = 0;
        while (i < subscriptionItems.size()) {
            SubscrDetails item = (SubscrDetails) subscriptionItems.get(i);
            i++;
            // Uses the same matching rule as getKeyByName. The returned event history may be null,
            // and callers treat that the same as no match.
            if (itemName.equals(String.valueOf(item.getSubscrId()))) {
                return item.getEventHistory();
            }
        }
        return null;
    }

    /**
     * The cast to T is erased at runtime, so the original throwable propagates as is while T is
     * inferred as RuntimeException and no throws clause is demanded. The return type only lets a
     * caller write throw sneakyThrow(x).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
