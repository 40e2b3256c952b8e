/*
 * Lets a list diff match locations by equality: equal ones count as the same item with unchanged
 * contents.
 */
package ellazo

import androidx.recyclerview.widget.DiffUtil
import de.talnolor.data.Location

class LocationDiffCallback : DiffUtil.ItemCallback<Location>() {
    override fun areItemsTheSame(oldItem: Location, newItem: Location) = oldItem == newItem

    override fun areContentsTheSame(oldItem: Location, newItem: Location) = oldItem == newItem
}
