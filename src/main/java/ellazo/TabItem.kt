package ellazo

/**
 * One tab of a [de.talnolor.ui.view.TabbedViewPagerHelper]: its tag (the key of the stored
 * selection), its title, its icon (0 for none) and the screen it shows.
 */
class TabItem(
    @JvmField val tag: String,
    @JvmField val titleRes: Int,
    @JvmField val badge: Int,
    @JvmField val fragment: BaseFragment,
)
