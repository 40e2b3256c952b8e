package ellazo

/**
 * Holds the initials picker's callback type, a marker like [de.talnolor.tooltip.TooltipCallbacks.Callback].
 */
object InitialsPickerConstants {
    interface Callback
}
