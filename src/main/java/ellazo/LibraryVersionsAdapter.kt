package ellazo

import android.content.Context
import java.io.IOException
import kotlin.Pair
import java.util.zip.ZipFile

/**
 * The debug screen's list of the libraries packed into the app with their versions: one row per
 * META-INF/<group>_<artifact>.version entry of the app's archive ("group:artifact: version"),
 * sorted by name.
 */
class LibraryVersionsAdapter(context: Context) : BaseDebugInfoAdapter() {

    init {
        val root = NodeAdapter.Node()
        readVersions(context.applicationInfo.sourceDir).forEach { (name, version) -> root.add(KeyValueItem(name, version)) }
        setRootNode(root)
    }

    private fun readVersions(archive: String?): List<Pair<String, String>> {
        if (archive == null) return emptyList()
        return try {
            ZipFile(archive).use { zip ->
                zip.entries().asSequence()
                    .filter { it.name.startsWith(PREFIX) && it.name.endsWith(SUFFIX) && it.name.indexOf('/', PREFIX.length) < 0 }
                    .map { entry ->
                        val name = entry.name.removePrefix(PREFIX).removeSuffix(SUFFIX).replaceFirst('_', ':')
                        val version = zip.getInputStream(entry).bufferedReader().use { it.readText().trim() }
                        Pair(name, version)
                    }
                    .sortedBy { it.first }
                    .toList()
            }
        } catch (e: IOException) {
            // No readable archive: no rows.
            emptyList()
        }
    }

    private companion object {
        const val PREFIX = "META-INF/"
        const val SUFFIX = ".version"
    }
}
