/*
 * Holds marker values, a byte copy between buffers, a view into part of a buffer, and the building
 * of an external content object from an extra entry. Both buffer helpers use absolute offsets and
 * work on duplicates, so the source buffer's position and limit stay as they were.
 */
package ellazo

import de.talnolor.data.ExternalContentObject
import java.nio.ByteBuffer
import kotlin.Unit

val NULL_SENTINEL: ep2 = ep2("NULL")
val UNINITIALIZED_SENTINEL: ep2 = ep2("UNINITIALIZED")
val DONE_SENTINEL: ep2 = ep2("DONE")

fun ByteBuffer.copyTo(destination: ByteBuffer, offset: Int): Unit {
    val remaining = destination.remaining()
    // Copies destination.remaining() bytes, starting at offset in this buffer, to the
    // destination's position, and moves that position forward. For example, remaining 4 and offset
    // 10 copy bytes 10 to 13.
    if (hasArray() && !isReadOnly && destination.hasArray() && !destination.isReadOnly) {
        val targetPos = destination.position()
        System.arraycopy(this.array(), this.arrayOffset() + offset, destination.array(), destination.arrayOffset() + targetPos, remaining)
        destination.position(targetPos + remaining)
    } else {
        // The duplicate limits the read to the same bytes without moving this buffer's own
        // position.
        val duplicate = this.duplicate()
        duplicate.limit(offset + remaining)
        duplicate.position(offset)
        destination.put(duplicate)
    }
}

fun HciExtraEntry?.toConnection(
    commonData: CommonData?
): ExternalContentObject? {
    // A missing entry or main content gives null; an icon index out of range only leaves the icon
    // resource null.
    val entry = this ?: return null
    val primaryLink = entry.mainContent ?: return null
    val primaryContentObject = ContentObjectFactory.create(primaryLink.content, primaryLink.type)
    val relatedLinks = entry.alternativeContents.map { ContentObjectFactory.create(it.content, it.type) }
    val icon = commonData?.icons?.getOrNull(entry.iconIndex)
    return ExternalContentObject(
        primaryContentObject, relatedLinks, entry.title, entry.text, icon?.resource, entry.provider,
        entry.providerName
    )
}

fun ByteBuffer.sliceBuffer(
        offset: Int,
        length: Int
): ByteBuffer {
    // Index 0 of the slice is byte offset here, so offset 4 and length 8 give bytes 4 to 11.
    val buffer = duplicate()
    buffer.position(offset)
    buffer.limit(offset + length)
    return buffer.slice()
}
