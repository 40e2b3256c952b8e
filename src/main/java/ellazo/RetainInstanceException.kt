package ellazo

import androidx.fragment.app.Fragment

/**
 * Violation for an attempt to get the retain instance of a fragment.
 */
class RetainInstanceException(fragment: Fragment) : FragmentViolation(
    fragment,
    "Attempting to get retain instance for fragment $fragment"
)
