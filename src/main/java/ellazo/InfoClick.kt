package ellazo

import de.talnolor.app.menu.navigationactions.Info

/** Info row of the settings: shows the app info (dialog, or the info page in an embedded web view). */
class InfoClick(private val fragment: SettingsFragment) : Runnable {
    override fun run() {
        Info.execute(fragment.requireActivity(), fragment.navigator, true)
    }
}
