/*
 * One contact's id and name, with optional address and photo bitmap.
 */
package ellazo

import android.graphics.Bitmap

data class ContactInfo(val contactId: Long, val name: String, val address: String?, val photo: Bitmap?)
