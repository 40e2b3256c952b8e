package ellazo

import androidx.fragment.app.Fragment

/**
 * Where the overview's connection rows send a tap: the screen that shows them, which selects the connection and opens
 * its details.
 */
class ConnectionFavoriteListener(val fragment: Fragment)
