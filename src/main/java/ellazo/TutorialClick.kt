package ellazo

/** Tutorial row of the settings: shows the tutorial dialog. */
class TutorialClick(private val fragment: SettingsFragment) : Runnable {
    override fun run() {
        SettingsFragment.trackSettingsPressed("tutorial")
        TutorialDialog(fragment.requireContext()).show()
    }
}
