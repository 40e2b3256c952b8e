/*
 * Callback whose target is read according to the role it is used in. As an entry factory, target
 * is a SubscriptionsFragment and each AboEventsBase becomes a SubscriptionEntryView. As a task
 * continuation, target is a topic string, and an operation for that topic is queued on the
 * subscriber and its task returned.
 */
package ellazo;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.FirebaseMessaging;

public final class SubscriptionCallbacks implements EntryFactory, TaskContinuation {
    public final Object target;

    public SubscriptionCallbacks(Object obj) {
        this.target = obj;
    }

    @Override
    public final EntryView create(Object obj) {
        // The cast throws ClassCastException if this instance wraps a topic string instead of the
        // fragment.
        Fragment fragment = (SubscriptionsFragment) this.target;
        AboEventsBase aboEventsBase = (AboEventsBase) obj;
        int zeroIndex = SubscriptionsFragment.ZERO_INDEX;
        return new SubscriptionEntryView(fragment.requireContext(), aboEventsBase);
    }

    @Override
    public final CompletableTask then(Object obj) {
        String topic = (String) this.target;
        TopicSubscriber subscriber = (TopicSubscriber) obj;
        com.google.firebase.messaging.a messagingState = FirebaseMessaging.n;
        subscriber.getClass();
        // The task returned is the one from enqueue, obtained before process is called.
        CompletableTask task = subscriber.enqueue(new TopicOperation("", topic));
        subscriber.process();
        return task;
    }
}
