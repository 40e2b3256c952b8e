/*
 * A zero-argument function that builds a BookingDetailsViewModelFactory from the fragment's
 * application and spfService.
 */
package ellazo

import kotlin.jvm.internal.Lambda

class ViewModelFactory(val fragment: BookingScreen) :
	Lambda<BookingDetailsViewModelFactory>(0), Function0<BookingDetailsViewModelFactory> {
	/**
	 * requireActivity throws unless the fragment is attached.
	 */
	override fun invoke(): BookingDetailsViewModelFactory =
		BookingDetailsViewModelFactory(
			application = fragment.requireActivity().application, 
			spfService = fragment.spfService
		)
}
