package ellazo

/**
 * Mutable reference to [BestPriceSearchRequest._rmvDistributionChannel] of the given receiver.
 */
class RmvDistributionChannelProperty(private val receiver: BestPriceSearchRequest) {

    /**
     * Reads and writes go straight to the receiver, so changes show on that request at once.
     */
    var value: String?
        get() = receiver._rmvDistributionChannel
        set(value) {
            receiver._rmvDistributionChannel = value
        }

}
