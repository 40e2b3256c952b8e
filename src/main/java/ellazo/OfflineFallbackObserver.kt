/*
 * Observer that shows the offline-fallback hint as a toast in the given fragment's context each
 * time the observed event fires.
 */
package ellazo

import androidx.lifecycle.Observer
import de.talnolor.android.R
import de.talnolor.utils.showToast
import kotlin.Unit

internal class OfflineFallbackObserver(
        private val fragment: TrainSearchOverviewFragment,
) : Observer<Unit> {

    override fun onChanged(t: Unit) {
        showToast(fragment.context, R.string.haf_offline_fallback_hint)

    }
}
