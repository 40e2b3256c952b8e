package ellazo

import kotlin.Unit

internal class ConnectionUpdateHandler(private val target: NextbikeUnlockFragment) :
    Function1<Order?, Unit> {
    /**
     * Stores the received order, including null, in the booking's navigation arguments.
     */
    override fun invoke(order: Order?) {
        target.navArgs.order = order
    }
}
