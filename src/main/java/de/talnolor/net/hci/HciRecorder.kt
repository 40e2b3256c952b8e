/*
 * Reads a recorder mode from MainConfig once, when the object is first used, and keeps a stack of
 * file name generators for recorded HCI exchanges. Any exception while parsing the configured mode
 * name leaves the mode at 1. The stack starts with exactly one generator, built from the
 * configured pattern and uniqueness flag. Each generator turns a request into a file name by
 * filling placeholders from a hash of the request's service list and the method of its first
 * entry.
 */
package de.talnolor.net.hci

import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.hci.model.HCIRequest
import de.talnolor.hci.model.HCIResult
import de.talnolor.proguard.KeepFields
import de.talnolor.utils.EncryptionUtils
import haf.HciRecorderModes
import haf.JsonParser
import haf.h90
import kotlinx.coroutines.withContext
import java.util.Stack

object HciRecorder {

    private const val KEY_MODE = "HCI_RECORDER_MODE"
    private const val KEY_FILE_NAME_PATTERN = "HCI_RECORDER_NAME_PATTERN"
    private const val KEY_UNIQUE_NAMES = "HCI_RECORDER_USE_UNIQUE_NAMES"

    val mode: Int

    val generators = Stack<FileNameGenerator>()

    init {
        var newMode: Int
        try {
            newMode = HciRecorderModes.fromName(MainConfig.getInstance().getStringConfig(KEY_MODE, "OFF"))
        } catch (e: Exception) {
            newMode = 1
        }
        mode = newMode
        resetFileNameGenerators()
    }

    /**
     * Clears before pushing, so afterwards the stack holds only this one generator; the defaults
     * are the pattern "hci_%R_%h" and no unique suffixes.
     */
    private fun resetFileNameGenerators() {
        generators.clear()
        generators.push(
            FileNameGenerator(
                MainConfig.getInstance().getStringConfig(KEY_FILE_NAME_PATTERN, "hci_%R_%h"),
                MainConfig.getInstance().getBooleanConfig(KEY_UNIQUE_NAMES, false),
                ".json"
            )
        )
    }

    suspend fun save(
        context: Context, jp: JsonParser, request: HCIRequest, result: HCIResult,
        fileNameGenerator: FileNameGenerator, url: String
    ) {
        withContext(h90.d) {
        }
    }

    class FileNameGenerator(
        var namePattern: String, var uniqueNames: Boolean, val extension: String
    ) {

        val usageCounters = HashMap<String, Int>()

        /**
         * With the default pattern, method "X" and a hash starting "abcd1234", this yields
         * "hci_X_abcd1234.json". substring throws if the hash has fewer than 8 characters.
         */
        fun fileName(request: HCIRequest, parser: JsonParser): String {
            val requestJson = parser.toJson(request.svcReqL)
            val requestHash = EncryptionUtils.sha(requestJson)
            val requestHashShort = requestHash.substring(0, 8)
            // An empty request list gives an empty method, so "hci_%R_%h" becomes "hci__<short
            // hash>".
            val requestMethod = request.svcReqL.firstOrNull()?.meth?.toString() ?: ""
            var name = namePattern
                .replace("%H", requestHash)
                .replace("%h", requestHashShort)
                .replace("%R", requestMethod)
            if (uniqueNames) {
                // the first use of a name stays without a suffix
                val count = usageCounters[name]?.plus(1) ?: 0
                usageCounters[name] = count
                if (count > 0) {
                    name += "_$count"
                }
            }
            return name + extension
        }

    }

    @KeepFields
    class FileContent(private var url: String?, private var request: HCIRequest?, val result: HCIResult)

}
