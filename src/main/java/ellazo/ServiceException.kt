package ellazo

/**
 * A failed subscription service call: [code] is -2 for an empty, invalid or failed answer, -4 for a
 * request the app could not build, -9 and -10 for an unknown push user or channel.
 */
class ServiceException(val code: Int, message: String?) : Exception(message)
