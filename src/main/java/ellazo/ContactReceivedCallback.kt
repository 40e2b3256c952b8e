package ellazo

import android.net.Uri

/**
 * Gets the address of the contact that the user picked.
 */
fun interface ContactReceivedCallback {
    fun onContactReceived(contactUri: Uri)
}
