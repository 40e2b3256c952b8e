/*
 * Base runtime exception that carries the Fragment it belongs to, along with an optional message.
 */
package ellazo

import androidx.fragment.app.Fragment

abstract class FragmentException(val fragment: Fragment, msg: String?)
    : RuntimeException(msg)
