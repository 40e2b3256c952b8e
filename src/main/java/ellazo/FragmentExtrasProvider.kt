package ellazo

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.fragment.app.Fragment

/**
 * Returns the fragment's default ViewModel creation extras, reading them again on each call.
 */
class FragmentExtrasProvider(val fragment: Fragment) : Function0<CreationExtras> {
	override fun invoke(): CreationExtras {
		return fragment.defaultViewModelCreationExtras
	}
}
