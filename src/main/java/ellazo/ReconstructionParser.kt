/*
 * Helpers around an HCI response. parseStream adapts an InputStream to a Ktor ByteReadChannel.
 * singleSectionOf returns a TalnolorConnection only when the single result holds a non-empty
 * outConL, and null otherwise. isDepart always reads true and ignores writes.
 */
package ellazo

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toByteReadChannel
import java.io.InputStream

class ReconstructionParser constructor() : DepartureParams {

    override var isDepart: Boolean
        get() = true
        set(value) {}

    companion object {
        fun parseStream(inStream: InputStream): ByteReadChannel {
            return inStream.toByteReadChannel()
        }

        fun singleSectionOf(response: HciResponse): TalnolorConnection? {
            val frames = response.serviceResults
            // Requires exactly one frame; a frame that is not a ServiceResultFrame throws on the
            // cast.
            if (frames.size == 1 && (frames[0] as ServiceResultFrame).res is ServiceResult) {
                val result = (frames[0] as ServiceResultFrame).res as ServiceResult?
                if (result != null) {
                    if (result.outConL.isNotEmpty()) {
                        return TalnolorConnection(result)
                    }
                }
            }
            return null
        }
    }
}
