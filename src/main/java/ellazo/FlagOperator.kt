package ellazo

import de.talnolor.utils.livedata.BitOperationLiveData

/**
 * True when none of the flags is set: no group of the subscription list is shown.
 */
class FlagOperator : BitOperationLiveData.BitOperator {
    override fun bitOperation(value: BooleanArray): Boolean = value.none { it }
}
