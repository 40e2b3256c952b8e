/*
 * Runs one of three screen actions on a click, chosen by the kind code fixed at construction; the
 * stored fragment is cast to the type that code expects.
 */
package ellazo

import android.view.View

class ClickHandler5(fragment: BaseFragment, id: Int): View.OnClickListener {
    @JvmField val target = fragment
    @JvmField val kind = id

    override fun onClick(v: View) {
        when (kind) {
            0,  -> {
                val f = target as RoutePlannerFragment
                (f.dialogLauncher).launch(f.childFragmentManager, f)
            }

            // Kind 1 turns on map notifications using the fragment's context, view lifecycle owner
            // and notification options; any other kind resets the settings view model.
            1,  -> {
                val f = target as ScopedOwner
                MapNotifications.onMapNotificationsActivated(f.requireContext(), f.viewLifecycleOwner, f.notificationOptions)
            }

            else -> {
                (target as SettingsScreen).viewModel.reset()
            }
        }
    }
}
