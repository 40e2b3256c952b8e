/*
 * Implements two unrelated one-argument callbacks in one class. caseIndex picks the branch, and
 * context is cast to whatever type that branch needs. Case 0 turns a positioning result into
 * LiveData. Every other case handles a push subscription by either subscribing on the screen or
 * navigating away.
 */
package ellazo

import android.content.Context
import androidx.lifecycle.liveData
import de.talnolor.data.PushAbo
import de.talnolor.positioning.PositioningResult
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import kotlin.Unit

// Shared body of two one-argument callbacks, chosen by caseIndex
class LocationOrDetailsCallback(val caseIndex: Int, val context: Any) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Turns a positioning result into live location data
                val appContext = context as Context
                val positioningResult = input as PositioningResult?
                val output = PostableLiveData<ellazo.PositioningResult>()
                // A null result returns the LiveData without any value ever being posted.
                if (positioningResult != null) {
                    val code = positioningResult.code
                    // Code 1 is posted back as a result with a null first field.
                    if (code == 1) {
                        output.postValue(ellazo.PositioningResult(null, 1))
                    } else {
                        if (code == 2) {
                            val achievedPositioning = positioningResult.positioning
                            if (achievedPositioning != null) {
                                // Only code 2 with a positioning present swaps output for a
                                // LiveData driven by the reverse name lookup.
                                return liveData(block = ReverseLookupNameLiveSuspend(appContext, achievedPositioning))
                            }
                        }
                        // Any other code, and code 2 without a positioning, posts code 3.
                        output.postValue(ellazo.PositioningResult(null, 3))
                    }
                }
                return output
            }
            else -> {
                val pushClickListener = context as ConnectionDetailsScreen.PushClickListener
                val pushAbo = input as PushAbo?
                val screen = pushClickListener.screen
                // A null subscription goes straight to subscribeConnection. Otherwise the screen's
                // navigator opens a host built from that subscription.
                if (pushAbo == null) {
                    screen.subscribeConnection(null)
                } else {
                    val navigator = TalnolorNavigationProvider.getNavigator(screen)
                    val activityHost = MainActivityHost.newInstance(pushAbo)
                    navigator.navigate(activityHost, 7)
                }
                return Unit
            }
        }
    }
}
