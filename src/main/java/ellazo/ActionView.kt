package ellazo

/** A view part whose click hands on to its action listener; without a listener the click does nothing. */
open class ActionView {
    var actionListener: ActionListener? = null

    fun interface ActionListener {
        fun onAction()
    }
}
