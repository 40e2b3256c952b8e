/*
 * Exception whose message names the fragment that was queried for a target request code.
 */
package ellazo

import androidx.fragment.app.Fragment

class FragmentTargetRequestCodeException(fragment: Fragment) :
    FragmentTaskBase(fragment, "Attempting to get target request code from fragment $fragment")
