/*
 * Shows a subscription message in an alert, then, for abo messages, opens the push interval editor
 * unless the user cancelled. A cancel button is offered only for abo messages. The screen's
 * identity key both scopes the PushEditViewModel that loads the subscription and is passed to the
 * new fragment.
 */
package ellazo

import de.talnolor.android.R
import de.talnolor.app.dataflow.identityKey
import de.talnolor.app.dataflow.scopedViewModelProvider
import de.talnolor.utils.Text.FromResource
import de.talnolor.utils.concurrency.DialogResult
import de.talnolor.utils.concurrency.alert
import kotlin.Unit

suspend fun intervalAboSetupCoroutine(
    message:ConnectionOverviewViewModel.SubscriptionMessage,
    screen:ConnectionOverviewScreen)
    {
        // Null when the message has no text, so no dialog appears. An abo message without text
        // then still reaches the editor, because null is not NEGATIVE.
        val DialogResult2: de.talnolor.utils.concurrency.DialogResult? =
            message.text?.let {
                alert(
                    screen.requireContext(),
                    FromResource(R.string.haf_pushdialog_set_commuter_alert),
                    it,
                    positive = FromResource(R.string.haf_ok),
                    negative =
                        when (message) {
                            is ConnectionOverviewViewModel.SubscriptionMessage.AboMessage ->
                                FromResource(R.string.haf_cancel)
                            else ->
                                null
                        }
                )
            }
        when (message) {
            is ConnectionOverviewViewModel.SubscriptionMessage.AboMessage ->
                when (DialogResult2) {
                    // Only an explicit cancel stops here. A positive result or a null result both
                    // continue.
                    DialogResult.NEGATIVE ->
                        Unit
                    else ->
                        {
                            val key = screen.identityKey
                            // The subscription is loaded before navigating, under the same key the
                            // fragment receives.
                            scopedViewModelProvider(screen.requireActivity(), screen, key)
                                .get(PushEditViewModel::class.java)
                                .loadAbo(message.subscription, true)
                            val fragment =
                                PushIntervalFragment.newInstance(key, null)
                            screen.navigator.navigateTo(fragment, 7)
                        }
                }
            is ConnectionOverviewViewModel.SubscriptionMessage.SingleMessage ->
                Unit
        }
    }
