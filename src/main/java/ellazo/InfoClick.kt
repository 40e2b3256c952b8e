package ellazo

import de.talnolor.app.menu.navigationactions.Info

/**
 * The info row of the settings: shows the app info (dialog, or the info page in an embedded web
 * view). RunnableTask's last kind does the same, but RunnableTask also holds WorkManager internals
 * that cannot compile, so the row runs this.
 */
class InfoClick(private val fragment: SettingsFragment) : Runnable {
    override fun run() {
        Info.execute(fragment.requireActivity(), fragment.navigator, true)
    }
}
