package ellazo

/**
 * Builds a new EntitlementSynchronizer on each call, bound to the handler's activity.
 */
class ResultFactoryLambda(
    val handler2: TicketJavaScriptInterface
) : Function0<EntitlementSynchronizer?> {
    override fun invoke(): EntitlementSynchronizer? {
        val syncer = EntitlementSynchronizer(handler2.activity)
        return syncer
    }
}
