/*
 * Sends a fixed byte array as outgoing content and reports the array's size as its length.
 */
package ellazo

public class BinaryContent(private val bytes: ByteArray, public override val contentType: ContentType?) : OutgoingContent.ByteArrayContent() {
    public override val contentLength: Long?
        get() = bytes.size.toLong()

    public override fun bytes(): ByteArray {
        return bytes
    }

}
