/*
 * Lists device permission groups as buttons in a RecyclerView and reports taps to
 * onItemClickListener. The constructor turns each permission array into at most one entry, stores
 * the array on it and seeds its state LiveData with the current grant state; arrays where no
 * permission applies on this Android version are dropped. Entries whose title repeats are dropped
 * too, and the last remaining one is flagged so its divider is hidden. Each bound button observes
 * its entry's state through the adapter's lifecycle owner, and a rebound holder first removes its
 * previous observer.
 */
package ellazo

import android.content.Context
import android.os.Build
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import de.talnolor.android.R
import de.talnolor.ui.view.ShowPermissionButton
import de.talnolor.utils.PermissionUtils

import java.util.ArrayList
import java.util.HashSet
import kotlin.Unit

class PermissionAdapter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    permissionGroup: List<Array<out String>>
) : RecyclerView.Adapter<PermissionAdapter.PermissionViewHolder>() {
    var onItemClickListener: ((PermissionGroupItem) -> Unit)? = null
    internal val context: Context
    private val lifecycleOwner: LifecycleOwner
    private val permissionItems: ArrayList<PermissionGroupItem>
    /**
     * Read-only view of the final entries; its indices are the adapter positions.
     */
    val items: List<PermissionGroupItem> get() = permissionItems

    init {
        this.context = context
        this.lifecycleOwner = lifecycleOwner
        val items = ArrayList<PermissionGroupItem>()
        for (permissions in permissionGroup) {
            // The first permission of a group that is shown on this device decides the entry of the group
            val permissionGroupItem = permissions.firstNotNullOfOrNull { permission ->
                when (permission) {
                    "android.permission.ACCESS_FINE_LOCATION" -> {
                        // From Android Q (API 29) on, location can be granted always, only in the
                        // foreground, or never, so those labels replace on and off. The three
                        // label resources are passed in that order.
                        val isLocationPermissionAllowTimesSupported =
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        PermissionGroupItem(
                            context.getString(R.string.haf_settings_permissions_name_location),
                            ContextCompat.getDrawable(context, R.drawable.haf_ic_location),
                            context.getString(R.string.haf_settings_permissions_location_descr),
                            if (isLocationPermissionAllowTimesSupported) R.string.haf_settings_permissions_always else R.string.haf_settings_permissions_on,
                            R.string.haf_settings_permissions_foreground,
                            if (isLocationPermissionAllowTimesSupported) R.string.haf_settings_permissions_never else R.string.haf_settings_permissions_off
                        )
                    }

                    "android.permission.ACTIVITY_RECOGNITION" -> {
                        PermissionGroupItem(
                            context.getString(R.string.haf_settings_permissions_name_physical_activity),
                            ContextCompat.getDrawable(context, R.drawable.haf_ic_activity),
                            context.getString(R.string.haf_settings_permissions_physical_activity_descr),
                            "permission-physical-activity"
                        )
                    }

                    "android.permission.CAMERA" -> {
                        PermissionGroupItem(
                            context.getString(R.string.haf_settings_permissions_name_camera),
                            ContextCompat.getDrawable(context, R.drawable.haf_ic_camera),
                            context.getString(R.string.haf_settings_permissions_camera_descr),
                            "permission-camera"
                        )
                    }

                    "android.permission.WRITE_EXTERNAL_STORAGE" -> {
                        // Write storage applies only below Android R (API 30). From then on this
                        // permission yields nothing, and the next permission in the array is
                        // tried.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) createStoragePermission() else null
                    }

                    "android.permission.READ_EXTERNAL_STORAGE" -> {
                        // Read storage applies below Tiramisu (API 33). Example: on API 31 an
                        // array of write then read storage skips write and takes the storage entry
                        // from read.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) createStoragePermission() else null
                    }

                    "android.permission.READ_PHONE_STATE" -> {
                        PermissionGroupItem(
                            context.getString(R.string.haf_settings_permissions_name_phone_state),
                            ContextCompat.getDrawable(context, R.drawable.haf_ic_phone),
                            context.getString(R.string.haf_settings_permissions_phone_state_descr),
                            "permission-phonestate"
                        )
                    }

                    "android.permission.READ_CONTACTS" -> {
                        PermissionGroupItem(
                            context.getString(R.string.haf_settings_permissions_name_contacts),
                            ContextCompat.getDrawable(context, R.drawable.haf_ic_contacts),
                            context.getString(R.string.haf_settings_permissions_contacts_descr),
                            "permission-contacts"
                        )
                    }

                    "android.permission.POST_NOTIFICATIONS" -> {
                        // The notification permission exists only from Tiramisu on, so older
                        // devices skip it.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) null else PermissionGroupItem(
                            context.getString(R.string.haf_settings_push),
                            ContextCompat.getDrawable(context, R.drawable.haf_ic_settings_push),
                            context.getString(R.string.haf_settings_push_description),
                            "permission-push"
                        )
                    }

                    else -> null
                }
            }
            if (permissionGroupItem != null) {
                permissionGroupItem.permissions = permissions
                // The adapter reads the grant state only here. Bound buttons follow any later
                // values written to state through their observers.
                permissionGroupItem.state.value = PermissionUtils.getPermissionsState(this.context, permissions)
                items.add(permissionGroupItem)
            }
        }
        // Entries sharing a title are shown only once
        val obj: HashSet<String> = HashSet()
        val distinctItems = ArrayList<PermissionGroupItem>()
        for (item in items) {
            // HashSet.add returns false for a title already seen, so only the first entry with
            // that title is kept. The title is the text later bound as the button's description.
            // For example, separate write and read storage arrays both build the same storage
            // entry, and only one row appears.
            if (obj.add(item.title)) {
                distinctItems.add(item)
            }
        }
        // The last entry is shown without a divider
        distinctItems.lastOrNull()?.isGranted = true
        permissionItems = distinctItems
    }

    /**
     * removeStateObserver holds the detach action for the entry currently bound; it is null before
     * the first bind.
     */
    class PermissionViewHolder(val buttonView: ShowPermissionButton) :
        RecyclerView.ViewHolder(buttonView) {
        internal var removeStateObserver: (() -> Unit)? = null
    }

    private fun createStoragePermission(): PermissionGroupItem {
        return PermissionGroupItem(
            context.getString(R.string.haf_settings_permissions_name_storage),
            ContextCompat.getDrawable(context, R.drawable.haf_ic_storage),
            context.getString(R.string.haf_settings_permissions_storage_descr),
            "permission-storage"
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PermissionViewHolder {
        // Buttons are built in code with full width and wrapped height. viewType is not used
        // because every row is the same kind.
        val permissionButton = ShowPermissionButton(parent.getContext())
        permissionButton.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        return PermissionViewHolder(permissionButton)
    }

    override fun onBindViewHolder(
        holder: PermissionViewHolder,
        position: Int
    ) {
        val permissionItem = permissionItems[position]
        val lifecycleOwner = lifecycleOwner
        val buttonView = holder.buttonView
        buttonView.setIcon(permissionItem.icon)
        buttonView.setTitle(permissionItem.name)
        buttonView.setDescription(permissionItem.title)
        // The observer of the previous bind is removed before a new one is added.
        holder.removeStateObserver?.invoke()
        val stateObserver = PermissionStateObserver(buttonView, permissionItem)
        permissionItem.state.observe(lifecycleOwner, stateObserver)
        // Stored so the next bind of this holder can detach this observer. Without this, a
        // recycled button would keep following the old entry's state.
        holder.removeStateObserver = { permissionItem.state.removeObserver(stateObserver) }
        buttonView.setDividerVisible(!permissionItem.isGranted)
        // The listener is read at tap time, so a listener set after binding still receives clicks.
        holder.itemView.setOnClickListener { onItemClickListener?.invoke(permissionItem) }
    }

    override fun getItemCount(): Int {
        return permissionItems.size
    }
}
