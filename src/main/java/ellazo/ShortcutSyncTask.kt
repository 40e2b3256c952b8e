/*
 * Keeps the launcher's dynamic shortcuts in step with the candidates a ShortcutDao holds, running
 * the sync off the main thread through AsyncTask. doInBackground calls refreshDynamicShortcuts.
 * That method reads the pinned shortcuts marked as dynamic and hands their ids to the dao. It then
 * disables those the dao no longer returns and republishes the dao's candidates as dynamic
 * shortcuts. toShortcutInfos builds the ShortcutInfo list and tags each result with the dynamic
 * extra that the next sync filters on.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.content.BroadcastReceiver
import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.AsyncTask
import android.os.PersistableBundle
import de.talnolor.shortcuts.ShortcutCandidate
import java.lang.ref.WeakReference

open class ShortcutSyncTask(context: Context, @JvmField protected val database: ShortcutDao) : AsyncTask<Void, Void, Void>() {
    /**
     * Held weakly so the task does not keep the context alive; once it has been collected,
     * refreshDynamicShortcuts returns without doing anything.
     */
    protected val contextRef: WeakReference<Context> = WeakReference(context)
    private val pendingResult: BroadcastReceiver.PendingResult? = null

    override fun doInBackground(vararg params: Void): Void? {
        refreshDynamicShortcuts(null)
        return null
    }

    final override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)
        pendingResult?.finish()
    }

    fun refreshDynamicShortcuts(candidate: ShortcutCandidate?) {
        // Off by default: unless the config flag is set, no shortcut is touched.
        if (!MainConfig.instance.getBoolean("DYNAMIC_SHORTCUTS_ENABLED", false)) return
        val context = contextRef.get() ?: return
        val manager = context.getSystemService(ShortcutManager::class.java) ?: return

        // Only pinned shortcuts carrying the dynamic extra set by toShortcutInfos count here;
        // other pinned shortcuts are never disabled by this sync.
        val dynamicShortcutIDs = manager.pinnedShortcuts
                .filter { it.extras?.getBoolean("de.talnolor.shortcuts.type.dynamic", false) ?: false }
                .map { it.id }
        database.setCandidates(ArrayList(dynamicShortcutIDs))
        if (candidate != null) {
            manager.reportShortcutUsed(candidate.systemId)
        }
        val allShort = database.filterCandidates(ArrayList(dynamicShortcutIDs)).filterIsInstance<ShortcutCandidate>()
        val allShortSystemIDs = allShort.map { it.systemId }

        // disable those who were in dynamicShortcutIDs, but are not part any longer of the existing shortcuts.
        val toDisable = dynamicShortcutIDs.filterNot(allShortSystemIDs::contains)
        manager.disableShortcuts(toDisable)

        // refresh the available dynamic shortcuts
        val top = database.candidates.filterIsInstance<ShortcutCandidate>()
        manager.dynamicShortcuts = toShortcutInfos(context, top)
        // Pushes fresh info for the pinned shortcuts the dao still knows, so their content follows
        // the candidates.
        manager.updateShortcuts(toShortcutInfos(context, allShort))

        // now update the database with the ids of the current dynamic shortcuts
        database.addCandidates(ArrayList(manager.dynamicShortcuts.map { it.id }))
    }

    companion object {
        /**
         * Higher priority gives a lower rank, so it sorts first; for example, priority 5 gives
         * rank Int.MAX_VALUE - 5. Candidates whose type's fillShortcut returns false are dropped.
         */
        fun toShortcutInfos(context: Context, list: List<ShortcutCandidate>) =
                list.map { candidate ->
                    val builder = ShortcutInfo.Builder(context, candidate.systemId)
                            .setRank(Int.MAX_VALUE - candidate.priority)
                    if (candidate.type.fillShortcut(context, candidate, builder)) {
                        val extras = PersistableBundle()
                        extras.putBoolean("de.talnolor.shortcuts.type.dynamic", true)
                        builder.setExtras(extras)
                        builder.build()
                    } else {
                        null
                    }
                }.filterNotNull().toCollection(ArrayList())
    }
}
