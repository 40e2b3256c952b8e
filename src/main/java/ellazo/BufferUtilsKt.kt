/*
 * Helpers for reading from byte buffers. createReader wraps a big-endian slice of a buffer in a
 * BufferReader, readBytes copies a bounded run of bytes into a destination, setChildBounds copies
 * a child buffer's limit and position onto a reader, and throwSubtypeNotRegistered reports an
 * unknown polymorphic subtype.
 */
package ellazo

import java.io.EOFException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.reflect.KClass
import kotlinx.serialization.SerializationException

internal fun createReader(buffer: ByteBuffer, config: ReadConfig?): BufferReader {
    // slice() starts the reader at the buffer's current position and leaves the caller's position
    // and limit untouched.
    return BufferReader(buffer.slice().order(ByteOrder.BIG_ENDIAN), null, config);
}


internal fun <T: ByteSource> T.readBytes(
    dst: ByteBuffer,
    length: Int) {
    val buffer: ByteBuffer = this.buffer;
    val position: Int = this.start;

    // Example: end 10, start 6, length 5 gives 4 available bytes, so this throws before anything
    // is copied.
    if (this.end - position < length) {
        throw EOFException("Not enough bytes to read a buffer content of size $length.");
    }

    val limit = dst.limit();
    try {
        // Capping dst's limit at position + length keeps the copy from writing more than length
        // bytes.
        dst.limit(dst.position() + length);
        ByteBufferUtils.copy(buffer, dst, position);
    } finally {
        // The caller's limit is restored even if the copy throws.
        dst.limit(limit);
    }

    // discard is called only after the copy succeeds, with the same length.
    discard(length);
}

internal fun BufferReader.setChildBounds(child: ByteBuffer) {
    this.limit = child.limit();
    this.position = child.position();
}

internal fun throwSubtypeNotRegistered(subClassName: String?, baseClass: KClass<*>): Nothing {
    val scope = "in the scope of '${baseClass.simpleName}'"
    throw SerializationException(
        when (subClassName) {
            // A null name means the input carried no class discriminator, which gets a different
            // message from an unregistered name.
            null -> "Class discriminator was missing and no default polymorphic serializers were registered $scope"
            else -> "Class '$subClassName' is not registered for polymorphic serialization $scope.\n" +
                    "To be registered automatically, class '$subClassName' has to be '@Serializable', and the base class " +
                    "'${baseClass.simpleName}' has to be sealed and '@Serializable'.\n" +
                    "Alternatively, register the serializer for '$subClassName' explicitly in a corresponding SerializersModule."
        }
    )
}
