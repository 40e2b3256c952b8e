/*
 * Abstract fragment exception carrying the fragment and an optional message.
 */
package ellazo

import androidx.fragment.app.Fragment

public abstract class FragmentBaseScreen(
    fragment: Fragment,
    message: String?
) : FragmentException(fragment,message)
