package ellazo

/**
 * The tracking consent dialog's agree button ([TrackingConsentDialog], kind 2) is [ActionClickListener5]'s
 * dialog kind: the dialog is told true before it is dismissed.
 */
typealias DialogActionClickListener = ActionClickListener5
