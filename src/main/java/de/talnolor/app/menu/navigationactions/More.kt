/*
 * Menu entry that opens the More screen as a fresh MoreScreenFragment configured only through its
 * arguments bundle.
 */
package de.talnolor.app.menu.navigationactions

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import ellazo.BaseMenuFragment
import ellazo.MoreScreenFragment

object More : DefaultStackNavigationAction("more", R.string.haf_nav_title_more, R.drawable.haf_menu_more) {
    override fun createScreen(activity: FragmentActivity): BaseMenuFragment {
        return MoreScreenFragment().apply {
            // Both values are resource ids, not contents: a raw config resource and the title
            // string resource.
            arguments = bundleOf(
                "EXTRA_CONFIG_RES_ID" to R.raw.haf_config_more_screen,
                "EXTRA_TITLE_RES_ID" to R.string.haf_nav_title_more
            )
        }
    }
}
