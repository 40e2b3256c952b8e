package ellazo

import androidx.fragment.app.Fragment

/**
 * Where the overview's connection views send a tap on their tariff button ([ViewClickListener] kind 1):
 * the screen that shows them, from which the connection's external link is opened.
 */
class ExternalLinkListener(val screen: Fragment)
