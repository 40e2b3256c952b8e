/*
 * Exposes the rmvTicketData property of the TariffSearchRequest passed as receiver as a mutable
 * property reference; get and set both cast the receiver before reading or writing.
 */
package ellazo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RmvTicketDataReference(receiver: Any?) :
    MutablePropertyReference0Impl(
        receiver,
        TariffSearchRequest::class.java,
        "_rmvTicketData",
        "get_rmvTicketData()Lde/talnolor/hci/model/HCIRmvTicketData;",
        0
    ) {
    override fun get(): Any? {
        return (this.receiver as TariffSearchRequest).rmvTicketData
    }

    override fun set(value: Any?) {
        (this.receiver as TariffSearchRequest).rmvTicketData = value as DestZoneSettings?
    }
}
