/*
 * Shows a bottom sheet about contacts access with buttons to ask for the permission, open this
 * app's system settings page, or close. onCreateView inflates the layout, stores two view groups
 * in fields and wires each button. The continue button starts a coroutine that collects a
 * ContactPermissionFlow built around the permission launcher. The launcher is registered when the
 * fragment is built, and its results go to a ContactsPermissionListener that holds this dialog.
 * onViewCreated makes the sheet open fully expanded.
 */
package ellazo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.talnolor.android.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ContactPermissionInfoDialog : BottomSheetDialogFragment() {
    /**
     * Null until onCreateView assigns it from the inflated layout, and still null if the layout
     * lacks the id.
     */
    internal var allowAccessGroup: Group? = null
    internal var accessSettingsGroup: Group? = null
    /**
     * Registered in a property initializer because AndroidX requires result launchers to be
     * registered before the fragment is created.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ContactsPermissionListener(this))


    override fun getTheme(): Int {
        return R.style.HaConTheme_BottomSheet
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.haf_view_contact_permission_learn_more, container, false)

        this.allowAccessGroup = root.findViewById(R.id.group_contact_permission_allow_access)
        this.accessSettingsGroup = root.findViewById(R.id.group_contact_permission_access_settings)

        // Each button lookup uses a safe call, so a button missing from the layout is simply left
        // unwired; dismissAllowingStateLoss does not throw if the state was already saved.
        root.findViewById<ImageButton?>(R.id.button_close_contact_permission_infos)?.setOnClickListener {
            this.dismissAllowingStateLoss()
        }

        root.findViewById<Button?>(R.id.button_contact_permission_continue)?.setOnClickListener {
            // lifecycleScope cancels this collection when the fragment's lifecycle is destroyed;
            // collect() with no arguments just runs the flow to its end.
            lifecycleScope.launch {
                ContactPermissionFlow(
                    permissionLauncher,
                    ContextSource(requireContext()),
                    null,
                    PermissionRequestOptions(),
                ).collect()
            }
        }

        root.findViewById<Button?>(R.id.button_contact_permission_settings)?.setOnClickListener {
            // Opens the app's details page in the system settings
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The settings action needs a "package:" URI naming this app to open its details page.
            intent.data = Uri.fromParts("package", requireContext().packageName, null)
            startActivity(intent)
            this.dismissAllowingStateLoss()
        }

        root.findViewById<Button?>(R.id.button_contact_permission_close)?.setOnClickListener {
            this.dismissAllowingStateLoss()
        }


        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setOnShowListener {
            // Show the sheet fully expanded
            val sheet = view.parent as? View ?: return@setOnShowListener
            BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    companion object {
        const val requestCode = 0
    }
}
