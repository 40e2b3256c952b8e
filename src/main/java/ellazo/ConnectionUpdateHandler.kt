package ellazo

import kotlin.Unit

internal class ConnectionUpdateHandler(private val target: NextbikeUnlockFragment) :
    Function1<Order?, Unit> {
    /**
     * Stores the received order, including null, on the fragment's view model.
     */
    override fun invoke(order: Order?) {
        target.viewModel.order = order
    }
}
