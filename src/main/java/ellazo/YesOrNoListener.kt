package ellazo

/**
 * The answer of a [YesOrNoDialog]: true for its yes button, false for no.
 */
fun interface YesOrNoListener {
    fun onYesOrNo(yes: Boolean)
}

/**
 * A [YesOrNoListener] that is told apart when the dialog is cancelled instead of answered.
 */
interface CancelableYesOrNoListener : YesOrNoListener {
    fun onCancel()
}

/** The push agreement row's yes/no answer listener (ConsentSwitchListener). */
typealias SwitchChangeCallback = CancelableYesOrNoListener
