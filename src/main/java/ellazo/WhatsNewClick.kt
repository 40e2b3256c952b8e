package ellazo

/** What's-new row of the settings: shows the what's-new dialog. */
class WhatsNewClick(private val fragment: SettingsFragment) : Runnable {
    override fun run() {
        SettingsFragment.trackSettingsPressed("whatsnew")
        WhatsNewDialog(fragment.requireActivity()).dialog.show()
    }
}
