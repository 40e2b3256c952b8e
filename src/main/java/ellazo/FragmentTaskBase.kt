/*
 * Abstract base that passes a fragment and an optional tag straight to FragmentComponent.
 */
package ellazo

import androidx.fragment.app.Fragment

abstract class FragmentTaskBase(fragment: Fragment, tag: String?) : FragmentComponent(fragment, tag)
