/*
 * Reads one packet with a Long.MAX_VALUE limit and converts it to a Serializable.
 */
package ellazo

import java.io.Serializable

object SuspendUtils {

    suspend fun suspendForever(reader: ContentReader): Serializable {
        val packet = reader.readPacket(Long.MAX_VALUE)
        return toSerializable(packet)
    }
}
