/*
 * Stores server answers as JSON files in the app's private file storage and reads them back, with
 * file names derived from each request's service frames. On first use, the object reads its mode
 * from the config, keeping 1 if parsing throws. It then pushes one FileNamer built from the
 * configured pattern and uniqueness flag onto the recorders stack. loadResponse and recordResponse
 * use the namer passed in, or else the top of that stack. FileNamer fills the pattern with a SHA
 * hash of the serialized service frames and the first frame's method. With unique names on, it
 * appends a per-namer counter to repeated names.
 */
package ellazo

import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.utils.EncryptionUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import java.util.Stack

object HciRecorder {
    /**
     * The top entry is the fallback namer for loading and recording; init clears the stack and
     * leaves exactly one entry.
     */
    val recorders: Stack<FileNamer> = Stack()
    var mode: Int = 0

    init {
        // Stays 1 if reading or parsing the configured mode throws, because the catch swallows the
        // exception.
        mode = 1
        try {
            mode = CollectionEmptiness.parseMode(MainConfig.getInstance().getString("HCI_RECORDER_MODE", "OFF"))
        } catch (e: Exception) {
        }
        recorders.clear()
        recorders.push(
            FileNamer(
                MainConfig.getInstance().getString("HCI_RECORDER_NAME_PATTERN", "hci_%R_%h"),
                MainConfig.getInstance().getBoolean("HCI_RECORDER_USE_UNIQUE_NAMES", false),
                ".json"
            )
        )
    }

    /**
     * The answer stored for this request under the name that the namer (else the configured one)
     * gives it, or null when there is none.
     */
    fun loadResponse(context: Context, request: HciRequest, namer: FileNamer?): ServerResponse? {
        // A missing file gives null, but an existing file that fails to decode throws from
        // decodeFromString.
        val file = context.getFileStreamPath((namer ?: recorders.peek()).buildFileName(request))
        if (!file.exists()) {
            return null
        }
        return ScopeSerializer.json.decodeFromString(FileContent.serializer(), file.readText()).result
    }

    /** Stores the answer with its request and address under the name that the namer (else the configured one) gives it. */
    fun recordResponse(context: Context, request: HciRequest, response: ServerResponse, namer: FileNamer?, url: String) {
        // writeText replaces any earlier file with the same name, so the last recording per name
        // wins.
        val text = ScopeSerializer.json.encodeToString(FileContent.serializer(), FileContent(url, request, response))
        context.getFileStreamPath((namer ?: recorders.peek()).buildFileName(request)).writeText(text)
    }

    /**
     * url and request default to null, so stored content holding only a result still decodes.
     */
    @Serializable
    @SerialName("de.talnolor.net.hci.HciRecorder.FileContent")
    class FileContent(
        val url: String? = null,
        val request: HciRequest? = null,
        val result: ServerResponse
    )

    class FileNamer(
        private val namePattern: String,
        private val useUniqueNames: Boolean,
        private val extension: String
    ) {
        /**
         * Keyed by the built name without extension, and kept for the namer's lifetime; every
         * buildFileName call counts, whether it comes from loading or recording.
         */
        private val counters: HashMap<String, Int> = HashMap()

        fun buildFileName(request: HciRequest): String {
            // The same list of service frames always serializes to the same text, so it always
            // yields the same hash and, without unique names, the same file.
            var svcReqLHash: String = EncryptionUtils.sha(
                ScopeSerializer.json.encodeToString(
                    ListSerializer(
                        HCIServiceRequestFrameSerializer()
                    ), request.serviceRequests
                )
            )
            val replace: String = this.namePattern.replace("%H", svcReqLHash)
                .replace("%h", svcReqLHash.substring(0, 8))
            val wrapper: HCIServiceRequestFrame? = request.serviceRequests.firstOrNull()
            var result: String =
                replace.replace("%R", wrapper?.meth?.toString() ?: "")
            if (!this.useUniqueNames) {
                return "$result${this.extension}"
            }
            // Example: the first call for "hci_X_ab12cd34" stores 0 and returns it unchanged plus
            // ".json"; the second stores 1 and returns "hci_X_ab12cd34_1.json".
            var count: Int? = this.counters[result]
            if (count == null) {
                count = 0
            } else {
                count += 1
            }
            this.counters[result] = count
            if (count > 0) {
                result = result + "_" + count
            }
            result += this.extension
            return result
        }
    }
}
