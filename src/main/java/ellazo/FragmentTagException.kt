/*
 * Defines the violation reported when a fragment is added to a container through a <fragment> tag.
 */
package ellazo

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class FragmentTagException(fragment: Fragment, container: ViewGroup?) :
    FragmentViolation(fragment, "Attempting to use <fragment> tag to add fragment $fragment to container $container")
