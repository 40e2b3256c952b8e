package ellazo

/**
 * An activity that asks one screen first when back is pressed: TicketWebFragment adds its
 * BackListener while it is attached and removes it when it is detached.
 */
interface ActivityBackHandler {
    fun addBackListener(listener: BaseFragment.BackPressHandler)

    fun removeBackListener()
}
