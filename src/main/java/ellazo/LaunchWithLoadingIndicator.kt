package ellazo

import kotlin.Unit

/** Keeps the loading flag set while [block] runs, also when it fails. */
suspend fun BookingDetailsViewModel.launchWithLoadingIndicator(block: suspend () -> Unit) {
    loading.value = true
    try {
        block()
    } catch (e: Throwable) {
        // Catching Throwable also clears the flag on cancellation before rethrowing.
        loading.value = false
        throw e
    }
    loading.value = false
}
