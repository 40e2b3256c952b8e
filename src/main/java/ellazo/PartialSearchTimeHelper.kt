package ellazo

/**
 * Time choice of a partial search: its dialog's apply button (DialogButtonClickListener 3)
 * hands the chosen time on through [delegate].
 */
class PartialSearchTimeHelper(val delegate: Delegate) {
    /** Takes over the changes made in the dialog. */
    fun interface Delegate {
        fun applyChanges()
    }
}
