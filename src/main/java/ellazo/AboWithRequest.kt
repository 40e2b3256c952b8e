package ellazo

/**
 * A push subscription that was made from a connection request (a connection or an interval
 * subscription): its request parameters and the optional barrier-free context.
 */
interface AboWithRequest {
    var reqParams: RequestParams2
    val baimCtxRecon: String?

    fun setBaimEnabled(enabled: Boolean)
}
