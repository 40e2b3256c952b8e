/*
 * Mutable property reference bound to a TariffFare receiver that reads and writes its
 * _retPriceIsCompletePrice field.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RetPriceIsCompletePriceProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, TariffFare::class.java, "_retPriceIsCompletePrice", "get_retPriceIsCompletePrice()Z", 0) {


        override fun get(): Any? {
            return (receiver as TariffFare)._retPriceIsCompletePrice
        }

        /**
         * Null passes the Boolean? cast, and other types throw ClassCastException.
         */
        override fun set(value: Any?) {
            (receiver as TariffFare)._retPriceIsCompletePrice = (value as Boolean?)
        }
    }
