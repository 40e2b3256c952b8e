package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Reads and writes _isRepPosNotOnStopL on the receiver, which must be a Journey or the casts
 * throw.
 */
class RepPosNotOnStopReference(receiver: Any) : MutablePropertyReference0Impl(
    receiver,
    Journey::class.java,
    "_isRepPosNotOnStopL",
    "get_isRepPosNotOnStopL()Z",
    0
) {

    override fun get(): Any? {
        return (receiver as Journey)._isRepPosNotOnStopL
    }

    /**
     * Null is accepted because the cast targets Boolean?.
     */
    override fun set(value: Any?) {
        (receiver as Journey)._isRepPosNotOnStopL = value as Boolean?
    }
}
