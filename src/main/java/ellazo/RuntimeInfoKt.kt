/*
 * Collects debug runtime info from shared preference files whose names start with
 * haf_debug_runtime_info_. The result is a tree of titled sections holding key-value entries,
 * which can also be flattened into text for sharing.
 */
package ellazo

import android.content.Context
import java.io.File

fun buildRuntimeInfoTree(context: Context): InfoNode {
    val rootNode = InfoNode()

    val sharedPrefFiles =
        File(context.applicationInfo.dataDir, "shared_prefs").takeIf { it.exists() && it.isDirectory }?.list()

    // Without a shared_prefs directory the list is null and the tree stays empty.
    sharedPrefFiles?.filter { it.startsWith("haf_debug_runtime_info_") }?.forEach { filename ->
        val parseResult: String = filename.removeSuffix(".xml")
        // For example, haf_debug_runtime_info_network.xml becomes the section titled network, read
        // from preferences named haf_debug_runtime_info_network.
        val sectionItem = TitledItem(parseResult.removePrefix("haf_debug_runtime_info_"))
        context.getSharedPreferences(parseResult, Context.MODE_PRIVATE).all.forEach { (entryKey, entryValue) ->
            sectionItem.add(KeyValueItem(entryKey, entryValue?.toString() ?: "null"))
        }
        rootNode.add(sectionItem)
    }

    return rootNode
}

/**
 * Each section prints its title, then each entry as "title: value" on its own tab-indented line. A
 * child that is not a key-value item prints its title, or nothing.
 */
fun dumpRuntimeInfo(context: Context) = buildRuntimeInfoTree(context).children.let { sections ->
    sections.joinToString("\n") { section ->
        "${(section as? TitledItem)?.title}\n\t${section.children.joinToString("\n\t") { entry ->
            when (entry) {
                is KeyValueItem -> "${entry.title}: ${entry.value}"
                else            -> (entry as? TitledItem)?.title ?: ""
            }
        }
        }"
    }
}

/** The debug screen's runtime info: [buildRuntimeInfoTree] and its text for sharing, [dumpRuntimeInfo]. */
object DebugInfo {
    fun createRuntimeInfo(context: Context): InfoNode = buildRuntimeInfoTree(context)

    fun createShareText(context: Context): String = dumpRuntimeInfo(context)
}
