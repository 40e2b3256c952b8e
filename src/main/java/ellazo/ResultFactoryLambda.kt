package ellazo

/**
 * Builds a new EntitlementSyncer on each call, bound to the handler's activity.
 */
class ResultFactoryLambda(
    val handler2: TicketJavaScriptInterface
) : Function0<EntitlementSyncer?> {
    override fun invoke(): EntitlementSyncer? {
        val syncer = EntitlementSyncer(handler2.activity)
        return syncer
    }
}
