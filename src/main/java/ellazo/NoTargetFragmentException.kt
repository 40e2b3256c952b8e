/*
 * Error whose message names the source fragment whose target fragment was sought.
 */
package ellazo

import androidx.fragment.app.Fragment

class NoTargetFragmentException(source: Fragment) : FragmentTaskBase(source, "Attempting to get target fragment from fragment $source")
