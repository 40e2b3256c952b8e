/*
 * Matches work specs whose constraint field equals cg4.METERED, and uses the tracked yf4 value to
 * decide whether they are constrained.
 */
package ellazo

import androidx.work.impl.model.WorkSpec

class MeteredNetworkController(tracker: q70<yf4>)
    : n70<yf4>(tracker) {

    override fun b(workSpec: WorkSpec): Boolean =
        workSpec.constraints.a == cg4.METERED

    // constrained unless the network is connected and metered
    override fun c(value: yf4): Boolean =
        !value.a || !value.c

    companion object {
        private val TAG = qw3.e("NetworkMeteredCtrlr")
    }
}
