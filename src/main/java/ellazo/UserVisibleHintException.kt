/*
 * A FragmentException whose message names the visibility value being set and the fragment.
 */
package ellazo

import androidx.fragment.app.Fragment

class UserVisibleHintException(fragment: Fragment, isVisibleToUser: Boolean) : FragmentException(
    fragment,
    "Attempting to set user visible hint to " + isVisibleToUser + " for fragment " + fragment
)
