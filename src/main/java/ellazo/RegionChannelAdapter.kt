/*
 * Binds one row per push channel in the region settings, showing the channel name and, where
 * toggling is allowed, binding the checkbox two-way to that channel's selection LiveData. The
 * channel list is copied from the map's keys at construction, so later changes to the keys do not
 * change the row count. The lifecycle owner is held weakly, and binding an enabled row after the
 * owner has been collected throws IllegalStateException.
 */
package ellazo

import android.widget.TextView
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.MutableLiveData
import de.talnolor.android.R
import de.talnolor.utils.setText
import de.talnolor.utils.livedata.bindCompoundButton
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

internal class RegionChannelAdapter(private val regionSettings: RegionSettings, lifecycleOwner: LifecycleOwner) :
   LayoutBindingAdapter(R.layout.haf_view_region_settings_entry) {

    private val channels: MutableList<PushChannel> = ArrayList(regionSettings.channelSelection.keys)

    private val lifecycleOwnerRef: WeakReference<LifecycleOwner>

    init {
        lifecycleOwnerRef = WeakReference(lifecycleOwner)
    }

    override fun getItemCount(): Int {
        return channels.size
    }

    @Suppress("UNCHECKED_CAST")
    override fun bindItemView(position: Int, view: View) {
        val regionChannel = channels[position]
        view.findViewById<TextView>(R.id.text_region_channel_name).setText(regionChannel.name) // set the region title
        val checkBox = view.findViewById<CheckBox>(R.id.checkbox_region_channel)

        if (checkBox != null) {
            // Only channels without types or with STATISTICS_REGION can be toggled
            val isEnabled = !(regionChannel.itemList.isNotEmpty() && !regionChannel.itemList.contains(ContentItem.ItemCategory.STATISTICS_REGION))
            // A disabled checkbox is left unbound.
            checkBox.isEnabled = isEnabled
            if (isEnabled) {
                val lifecycleOw = lifecycleOwnerRef.get() ?: throw IllegalStateException("LifecycleOwner must not be null")
                // The cast assumes selection values are MutableLiveData; a missing key fails the
                // cast.
                checkBox.bindCompoundButton(lifecycleOw, regionSettings.channelSelection[regionChannel] as MutableLiveData<Boolean>)
            }
        }
    }
}
