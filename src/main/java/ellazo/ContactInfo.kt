package ellazo

import android.graphics.Bitmap

/**
 * One contact as [ContactsReader] reads it: its id, display name, postal address and photo.
 */
data class ContactInfo(val contactId: Long, val name: String, val address: String?, val photo: Bitmap?)
