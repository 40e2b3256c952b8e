/*
 * Exposes TrainPositionState._numTrains as a mutable property reference that reads the stored Int
 * and writes any Number after narrowing it.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class NumTrainsProperty(receiver: Any?) :
    MutablePropertyReference0Impl(receiver, TrainPositionState::class.java, "_numTrains", "get_numTrains()I", 0) {

    override fun get(): Any? = (this.receiver as TrainPositionState)._numTrains

    /**
     * The value is narrowed with toInt(), so 2.7 is stored as 2; a null value fails the cast.
     */
    override fun set(value: Any?) {
        (this.receiver as TrainPositionState)._numTrains = (value as Number).toInt()
    }
}
