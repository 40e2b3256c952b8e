package ellazo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.view.MapHintContainerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observes messages from the given [model] and displays them as hints on the given [view].
 * Messages are posted on the [view] for the time the corresponding [lifecycleOwner] is on its started state.
 *
 * @param lifecycleOwner the owner whose lifecycle limits the collection of the messages
 * @param model the model, which provides the information about received messages
 * @param view the view that shows the hints
 */
class MapHintMessageHandler internal constructor(private val lifecycleOwner: LifecycleOwner,
                                                 private val model: MapViewModel,
                                                 private val view: MapHintContainerView) {
    /**
     * Collects the messages of the [model] while the lifecycle of the [lifecycleOwner] is at least started.
     */
    suspend fun handleMessages() {
        // repeatOnLifecycle suspends until the owner is destroyed; the block starts each time the
        // state reaches STARTED and is cancelled when it falls below, so collection restarts from
        // scratch after every stop and start.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A new job is created per start so the collector is bound to the scope of that run;
            // its launched display coroutines are cancelled with it.
            MessageCollectJob(model, view).collectMessages(this)
        }
    }

    /**
     * The task of the MessageCollectJob is to distribute the incoming messages at the given model to the given MapHintContainerView
     * within the given CoroutineScope.
     */
    internal class MessageCollectJob(private val model: MapViewModel, private val view: MapHintContainerView) {

        /**
         * Collects the messages of the [model] and passes them to a [HintTextCollector] for the [view].
         *
         * @param scope the CoroutineScope
         */
        suspend fun collectMessages(scope: CoroutineScope) =
                model.hintFlowNotification.collect(HintTextCollector(view, scope))

        /**
         * Adds each received message to the [view] and shows it on the main dispatcher.
         */
        private class HintTextCollector internal constructor(private val view: MapHintContainerView,
                                                             private val scope: CoroutineScope) : FlowCollector<CharSequence> {
            /**
             * Receives a message from the flow.
             *
             * @param value information about last received message.
             */
            override suspend fun emit(value: CharSequence) {
                // The message is recorded synchronously in the emitting context, before display is
                // scheduled, so the list holds it even if the launch is cancelled before running.
                view.messages.add(value)
                // Display is dispatched to the main thread because the flow may emit elsewhere;
                // emit returns without waiting, so several shows may be queued.
                scope.launch(Dispatchers.Main) {
                    view.show(value)
                }
            }
        }
    }
}
