package ellazo

import android.view.View
import androidx.fragment.app.FragmentManager
import de.talnolor.ui.view.SettingsButton
import de.talnolor.utils.LocationUtils

/**
 * Passes the position of the clicked item to the click callback of [owner], if one is set.
 * Kind 1 is a location search's action row, kind 2 a settings row.
 */
class ItemClickListener(
    @JvmField val owner: FavoriteLocationDialog.PreferredStationsAdapter?,
    @JvmField val holder: FavoriteLocationDialog.PreferredStationsAdapter.PreferredStationViewHolder?
) : View.OnClickListener {
    private var kind = 0
    private var target: Any? = null
    private var item: Any? = null
    private var button: SettingsButton? = null

    /** Kind 1: the [ActionItem] of a [LocationSearchAdapter] row (its holder is [target]). */
    constructor(kind: Int, target: Any, item: Any) : this(null, null) {
        this.kind = kind
        this.target = target
        this.item = item
    }

    /** Kind 2: tracks the settings row's name, then runs its click with the context that refreshes the row. */
    constructor(fragment: SettingsFragment, item: SettingsFragment.SettingsItem, button: SettingsButton) : this(null, null) {
        this.kind = 2
        this.target = fragment
        this.item = item
        this.button = button
    }

    /**
     * The position is read at click time, so it follows moves; it may be NO_POSITION while the
     * item is being removed.
     */
    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                val adapter = (target as LocationSearchAdapter.LocationViewHolder).bindingAdapter as LocationSearchAdapter?
                if (adapter?.listener != null && (item as ActionItem).action.type == LocationOption.Type.CURRENT_POS) {
                    // The action row picks the current position, as a suggestion row picks its location.
                    val screen = FragmentManager.findFragment<ViaInputFragment>(v!!)
                    screen.handleLocationSelected(LocationUtils.createCurrentPosition(screen.requireContext()))
                }
            }
            2 -> {
                val fragment = target as SettingsFragment
                val item = item as SettingsFragment.SettingsItem
                SettingsFragment.trackSettingsPressed(item.getTrackingName())
                item.onClick(SettingsDialogCallback(fragment, item, button!!))
            }
            else -> owner!!.onStationRemove?.invoke(holder!!.adapterPosition)
        }
    }
}
