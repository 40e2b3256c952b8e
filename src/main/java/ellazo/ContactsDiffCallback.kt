/*
 * DiffUtil asks areContentsTheSame only for pairs already matched by uid; for example, a contact
 * whose uid stays and whose phone number changes is rebound in place, while a change in any field
 * not compared here causes no rebind.
 */
package ellazo

import androidx.recyclerview.widget.DiffUtil
import de.talnolor.emergencycontact.storage.room.EmergencyContact

/** Compares two emergency contact lists: the same uid is the same row, changed name/number/picture a changed one. */
class ContactsDiffCallback(
    private val oldItems: List<EmergencyContact>,
    private val newItems: List<EmergencyContact>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].uid == newItems[newItemPosition].uid

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        return old.name == new.name && old.phoneNumber == new.phoneNumber && old.bitmapStorageId == new.bitmapStorageId
    }
}
