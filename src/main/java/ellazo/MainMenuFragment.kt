/*
 * A menu fragment that turns on the options menu when attached and adds up to two actions. A
 * refresh action is added when the search method isn't OFFLINE and the refresh button is enabled.
 * A homescreen-shortcut action is added when pinning is supported and configured.
 */
package ellazo

import android.content.Context
import android.content.pm.ShortcutManager
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.actions.RefreshMenuAction

class MainMenuFragment : StationTableResultScreen(), ShortcutEditorScreen
{
    companion object
    {
        const val MENU_ORDER = 0
    }

    override val stationFacade: StationTableFacade?
        get() = stationTableFacade

    override fun onAttach(context: Context)
    {
        super.onAttach(context)

        setHasOptionsMenu(true)

        if (MainConfig.instance.searchMethod !== MainConfig.SearchMethod.OFFLINE && MainConfig.instance.isButtonRefreshEnabled)
        {
            addMenuAction(RefreshMenuAction(MENU_ORDER) { triggerRefresh() })
        }

        val config = MainConfig.instance
        // Set by super.onAttach above, so this call must stay after it.
        val attachedContext = getContext()!!
        val scm = attachedContext.getSystemService(ShortcutManager::class.java)
        // HOMESCREEN_SHORTCUT defaults to false, so the shortcut item appears only when the config
        // sets it.
        if (scm.isRequestPinShortcutSupported && config.getBoolean("HOMESCREEN_SHORTCUT", false))
        {
            addSimpleMenuAction(R.string.haf_shortcut_menu_item, 5) {
                DeferredTask(this, 0).run()
            }.setShowAsActionIfRoom(false)
        }
    }
}
