package ellazo

/**
 * Result of deleting a subscription channel; channel and techMsgL default to none and an empty
 * list.
 */
@Serializable2()
class SubscrChannelDeleteResult(val result: ResultCode, val channel: Channel2? = null, val techMsgL: List<String> = listOf()) :
        HciResultBase() {
    companion object {
    }
}
