/*
 * Brings launcher shortcuts in line with configuration through ShortcutManager. When dynamic
 * shortcuts are off, it removes every dynamic shortcut and disables each pinned one whose extras
 * mark it as dynamic, then stops; otherwise it calls refreshDynamicShortcuts(null) only if no
 * dynamic shortcut exists while the database has candidates, or if stored shortcuts remain for a
 * type the configuration now blocks.
 */
package ellazo

import android.content.Context
import android.content.pm.ShortcutManager
import de.talnolor.app.MainConfig
import de.talnolor.shortcuts.ShortcutType

class ShortcutUpdateTask(context: Context, db: ShortcutDao) : ShortcutSyncTask(context, db) {

    override fun doInBackground(vararg params: Void): Void? {
        val context = contextRef.get() ?: return null
        
        val shortcutManager = context.getSystemService(ShortcutManager::class.java) ?: return null
        
        // The flag defaults to false, so a missing setting counts as disabled.
        if (!MainConfig.instance.getBoolean("DYNAMIC_SHORTCUTS_ENABLED", false)) {
            shortcutManager.removeAllDynamicShortcuts()
            val shortcuts = shortcutManager.pinnedShortcuts
            shortcuts.filter { shortcutInfo ->
                shortcutInfo.extras?.getBoolean("de.talnolor.shortcuts.type.dynamic") ?: false
            }.map {
                shortcutInfo ->
                shortcutInfo.id
            }.apply {
                shortcutManager.disableShortcuts(this)
            }
            return null
        }
        
        // All four checks are computed before any refresh, and a single refresh covers any of
        // them.
        val dynamicSettingsChanged = shortcutManager.dynamicShortcuts.isEmpty() && (database.candidates.isNotEmpty())
        val tmtShortcuts = (!MainConfig.instance.isTakeMeThereEnabled && database.countShortcuts(ShortcutType.TAKE_ME_THERE) > 0)
        val stationTableShortcuts = (MainConfig.instance.getBoolean("PREVENT_STATIONTABLE_CALL", false) && database.countShortcuts(ShortcutType.STATION_TABLE) > 0)
        val tripSearchShortcuts = (MainConfig.instance.isPreventTripSearchCall && database.countShortcuts(ShortcutType.CONNECTION) > 0)
        if (tmtShortcuts or stationTableShortcuts or tripSearchShortcuts or dynamicSettingsChanged) {
            refreshDynamicShortcuts(null)
        }
        return null
    }

}
