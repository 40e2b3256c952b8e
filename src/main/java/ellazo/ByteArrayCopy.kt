package ellazo

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

object ByteArrayCopy {

    @JvmField
    val EMPTY_BUFFER: ByteBuffer = ByteBuffer.allocate(0).order(ByteOrder.BIG_ENDIAN)

    /**
     * Copy `length` bytes of `src` into `dst`.
     *
     *
     * Array-backed, writable buffers are copied directly; otherwise the copy goes through
     * duplicates, so the positions and limits of `src` and `dst` stay unchanged.
     *
     * @param src where to copy from
     * @param dst where to copy to
     * @param srcIdx index in `src` of first byte
     * @param length how many bytes to copy
     * @param dstIdx index in `dst` of first byte
     */
    @JvmStatic
    fun copyBytes(src: ByteBuffer, dst: ByteBuffer, srcIdx: Int, length: Int, dstIdx: Int) {
        var src = src
        var dst = dst

        // array() throws on read-only buffers, so those take the duplicate path. Indices are
        // shifted by arrayOffset because a buffer may be a slice of a larger array. Positions are
        // not read or changed here.
        if (src.hasArray() && dst.hasArray() && !src.isReadOnly && !dst.isReadOnly) {
            System.arraycopy(
                    src.array(), src.arrayOffset() + srcIdx, dst.array(), dst.arrayOffset() + dstIdx,
                    length
            )
            return
        }

        // Duplicates share content but have their own position and limit. dst needs length bytes
        // after dstIdx, or put throws.
        src = src.duplicate()
        (src as Buffer).position(srcIdx).limit(srcIdx + length)
        dst = dst.duplicate()
        (dst as Buffer).position(dstIdx)
        dst.put(src)
    }
}
