/*
 * Decodes UTF-8 bytes from a ByteBuffer into chars up to the end of one line and appends them to
 * output. Each call handles one buffer, and the caller repeats calls until lineEnded is set. State
 * that spans calls lives in the Ref cells the caller passes in: the running char count, the
 * line-end and CR flags, and a pooled leftover buffer that holds a multi-byte sequence split
 * across buffers. A call merges any leftover bytes with the new buffer, decodes, trims the CR of a
 * CR or CRLF ending, consumes a following CR or LF, appends the chars, and saves an incomplete
 * tail for the next call.
 */
package ellazo

import java.nio.ByteBuffer
import java.nio.CharBuffer
import kotlin.jvm.internal.Ref
import kotlin.Unit

/**
 * A lineLimit of Int.MAX_VALUE turns the length check off. The Ref parameters are cells shared
 * with the caller, so the updates made here are visible after each call.
 */
class LineDecoder(
    val leftover: Ref.ObjectRef<ByteBuffer>,
    val lineLimit: Int,
    val chars: CharArray,
    val charCount: Ref.IntRef,
    val skipCount: Ref.IntRef,
    val lineEnded: Ref.BooleanRef,
    val crSeen: Ref.BooleanRef,
    val output: Appendable,
    val savedRemaining: Ref.IntRef
) : Function1<ByteBuffer, Unit> {
  override fun invoke(buffer: ByteBuffer) {
    // Kept so the buffer's position can be recomputed after decoding from a leftover copy.
    val oldPos = buffer.position()

    // Narrowing the limit copies in only as many new bytes as the leftover has room for. The flip
    // then starts decoding at the saved bytes, and the original limit is restored afterwards.
    val pendingData = leftover.element?.let {
      val oldLimit = buffer.limit()
      buffer.limit(minOf(oldLimit, buffer.position() + it.remaining()))
      it.put(buffer)
      it.flip()
      buffer.limit(oldLimit)
      it
    } ?: buffer

    var max = chars.size

    if (lineLimit != Int.MAX_VALUE) {
      // Caps the chars written by this call; for example, a limit of 100 with 95 chars already
      // counted allows 5.
      max = minOf(max, lineLimit - charCount.element)
    }

    var hitCr = false

    // A '\r' is taken into the line until the next character shows whether it ends the line
    fun accept(c: Char): Boolean = when (c) {
      '\r' -> {
        hitCr = true
        true
      }

      '\n' -> {
        hitCr = false
        false
      }

      else -> !hitCr
    }

    // Upper 32 bits: decoded characters, lower 32 bits: -1 at line end, else the bytes still needed
    val result: Long = if (pendingData.hasArray()) {
      // The array-backed path indexes the backing array directly and writes the position back only
      // when the loop exits.
      val byteArray = pendingData.array()
      val arrayOffset = pendingData.arrayOffset()

      var byteIndex = arrayOffset + pendingData.position()
      val byteEndIndex = byteIndex + pendingData.remaining()
      var charIndex = 0

      require(byteIndex <= byteEndIndex)
      require(byteEndIndex <= byteArray.size)
      if (max > chars.size) {
        throw indexOutOfBounds(max, chars.size)
      }

      var decoded = 0L

      while (true) {
        // Stopping for lack of input or of room reports status 0, meaning no particular byte count
        // is needed to continue.
        if (byteIndex >= byteEndIndex || charIndex >= max) {
          pendingData.position(byteIndex - arrayOffset)
          decoded = value(charIndex, 0)
          break
        }

        val firstByte = byteArray[byteIndex++]
        val first = firstByte.toInt()

        when {
          first >= 0 -> {
            val c = first.toChar()
            if (!accept(c)) {
              // The position is set back to the start of the rejected char so it is not consumed
              // here; the trimming after the loop decides whether to step over it.
              pendingData.position(byteIndex - 1 - arrayOffset)
              decoded = value(charIndex, -1)
              break
            }
            chars[charIndex++] = c
          }

          // Two-byte form; for example, 0xC3 0xA9 gives (0x03 shl 6) or 0x29 = 0xE9.
          first and 0b11100000 == 0b11000000 -> {
            // Decode two bytes
            if (byteIndex >= byteEndIndex) {
              // Only the lead byte is present, so the position rewinds to it and the status
              // reports how many bytes the sequence needs, letting the caller save it and supply
              // the rest.
              pendingData.position(byteIndex - 1 - arrayOffset)
              decoded = value(charIndex, 2)
              break
            }

            val b2 = byteArray[byteIndex++].toInt()

            val c = (((first and 0b00011111) shl 6) or
                (b2 and 0b00111111)).toChar()

            if (!accept(c)) {
              pendingData.position(byteIndex - 2 - arrayOffset)
              decoded = value(charIndex, -1)
              break
            }
            chars[charIndex++] = c
          }

          first and 0b11110000 == 0b11100000 -> {
            // Decode three bytes
            if (byteEndIndex - byteIndex < 2) {
              pendingData.position(byteIndex - 1 - arrayOffset)
              decoded = value(charIndex, 3)
              break
            }

            val b2 = byteArray[byteIndex++].toInt()
            val b3 = byteArray[byteIndex++].toInt()

            val high = first and 0b00001111
            val code = (high shl 12) or
                ((b2 and 0b00111111) shl 6) or
                (b3 and 0b00111111)

            if (high != 0 && code ushr 16 != 0) {
              malformedCodePoint(code)
            }

            val c = code.toChar()

            if (!accept(c)) {
              pendingData.position(byteIndex - 3 - arrayOffset)
              decoded = value(charIndex, -1)
              break
            }
            chars[charIndex++] = c
          }

          first and 0b11111000 == 0b11110000 -> {
            // Decode four bytes (surrogate pair)
            if (byteEndIndex - byteIndex < 3) {
              pendingData.position(byteIndex - 1 - arrayOffset)
              decoded = value(charIndex, 4)
              break
            }

            val b2 = byteArray[byteIndex++].toInt()
            val b3 = byteArray[byteIndex++].toInt()
            val b4 = byteArray[byteIndex++].toInt()

            val code = ((first and 0b00000111) shl 18) or
                ((b2 and 0b00111111) shl 12) or
                ((b3 and 0b00111111) shl 6) or
                (b4 and 0b00111111)

            if (code > 0x10FFFF) {
              malformedCodePoint(code)
            }

            // A pair needs two slots. With only one slot left, all four bytes are unread so the
            // pair goes whole to the next call.
            if (max - charIndex < 2) {
              byteIndex -= 4
              pendingData.position(byteIndex - arrayOffset)
              decoded = value(charIndex, 0)
              break
            }

            // For U+1F600, lead is 0x7D + 0xD7C0 = 0xD83D and trail is 0x200 + 0xDC00 = 0xDE00;
            // 0xD7C0 folds the 0x10000 offset into 0xD800.
            val lead = ((code ushr 10) + 0xD7C0).toChar()
            val trail = ((code and 0x3FF) + 0xDC00).toChar()

            // Neither surrogate is CR or LF, so this fails only after a pending CR, which then
            // ends the line before the pair.
            if (!accept(lead) || !accept(trail)) {
              byteIndex -= 4
              pendingData.position(byteIndex - arrayOffset)
              decoded = value(charIndex, -1)
              break
            }
            chars[charIndex++] = lead
            chars[charIndex++] = trail
          }

          else -> malformedByte(firstByte)
        }
      }

      // Status -1 with hitCr set means a lone CR was followed by another char: the stored CR is
      // dropped and that char stays unread for the next line. Otherwise an LF ended the line, so
      // its byte is stepped over and a CR just before it is dropped, which covers CRLF.
      val status = (decoded and 0xffffffff).toInt()
      if (status == -1) {
        val count = (decoded shr 32).toInt()
        if (hitCr) {
          decoded = value(count - 1, -1)
        } else {
          pendingData.position(pendingData.position() + 1)
          if (count > 0 && chars[count - 1] == '\r') {
            decoded = value(count - 1, -1)
          }
        }
      } else if (status == 0 && hitCr) {
        // Input ran out with a CR last, so it is unknown whether an LF follows. The CR is unread
        // and uncounted, and status 2 asks for more bytes.
        pendingData.position(pendingData.position() - 1)
        decoded = value((decoded shr 32).toInt() - 1, 2)
      }

      decoded
    } else {
      // This path serves buffers without an accessible array. It decodes the same way through
      // relative get() calls and rewinds by moving the position back.
      var charIndex = 0
      val end = charIndex + max

      if (end > chars.size) {
        throw indexOutOfBounds(max, chars.size)
      }

      var decoded = 0L

      while (true) {
        if (!pendingData.hasRemaining() || charIndex >= end) {
          decoded = value(charIndex, 0)
          break
        }

        val firstByte = pendingData.get()
        val first = firstByte.toInt()

        when {
          first >= 0 -> {
            val c = first.toChar()
            if (!accept(c)) {
              pendingData.position(pendingData.position() - 1)
              decoded = value(charIndex, -1)
              break
            }
            chars[charIndex++] = c
          }

          first and 0b11100000 == 0b11000000 -> {
            // Decode two bytes
            if (!pendingData.hasRemaining()) {
              pendingData.position(pendingData.position() - 1)
              decoded = value(charIndex, 2)
              break
            }

            val b2 = pendingData.get().toInt()

            val c = (((first and 0b00011111) shl 6) or
                (b2 and 0b00111111)).toChar()

            if (!accept(c)) {
              pendingData.position(pendingData.position() - 2)
              decoded = value(charIndex, -1)
              break
            }
            chars[charIndex++] = c
          }

          first and 0b11110000 == 0b11100000 -> {
            // Decode three bytes
            if (pendingData.remaining() < 2) {
              pendingData.position(pendingData.position() - 1)
              decoded = value(charIndex, 3)
              break
            }

            val b2 = pendingData.get().toInt()
            val b3 = pendingData.get().toInt()

            val high = first and 0b00001111
            val code = ((b2 and 0b00111111) shl 6) or
                (high shl 12) or
                (b3 and 0b00111111)

            if (high != 0 && code ushr 16 != 0) {
              malformedCodePoint(code)
            }

            val c = code.toChar()

            if (!accept(c)) {
              pendingData.position(pendingData.position() - 3)
              decoded = value(charIndex, -1)
              break
            }
            chars[charIndex++] = c
          }

          first and 0b11111000 == 0b11110000 -> {
            // Decode four bytes (surrogate pair)
            if (pendingData.remaining() < 3) {
              pendingData.position(pendingData.position() - 1)
              decoded = value(charIndex, 4)
              break
            }

            val b2 = pendingData.get().toInt()
            val b3 = pendingData.get().toInt()
            val b4 = pendingData.get().toInt()

            val code = ((first and 0b00000111) shl 18) or
                ((b2 and 0b00111111) shl 12) or
                ((b3 and 0b00111111) shl 6) or
                (b4 and 0b00111111)

            if (code > 0x10FFFF) {
              malformedCodePoint(code)
            }

            if (end - charIndex < 2) {
              pendingData.position(pendingData.position() - 4)
              decoded = value(charIndex, 0)
              break
            }

            val lead = ((code ushr 10) + 0xD7C0).toChar()
            val trail = ((code and 0x3FF) + 0xDC00).toChar()

            if (!accept(lead) || !accept(trail)) {
              pendingData.position(pendingData.position() - 4)
              decoded = value(charIndex, -1)
              break
            }
            chars[charIndex++] = lead
            chars[charIndex++] = trail
          }

          else -> malformedByte(firstByte)
        }
      }

      // Applies the same line-end trimming as the array path.
      val status = (decoded and 0xffffffff).toInt()
      if (status == -1) {
        val count = (decoded shr 32).toInt()
        if (hitCr) {
          decoded = value(count - 1, -1)
        } else {
          pendingData.position(pendingData.position() + 1)
          if (count > 0 && chars[count - 1] == '\r') {
            decoded = value(count - 1, -1)
          }
        }
      } else if (status == 0 && hitCr) {
        pendingData.position(pendingData.position() - 1)
        decoded = value((decoded shr 32).toInt() - 1, 2)
      }

      decoded
    }

    leftover.element?.let {
      // Bytes consumed from leftover, minus those that came from the earlier buffer, give the
      // bytes taken from this one. For example, 1 saved byte with 5 consumed moves the buffer 4
      // past oldPos.
      buffer.position(it.position() + oldPos - savedRemaining.element)
      ByteBufferPool.recycle(it)
      leftover.element = null
      savedRemaining.element = 0
    }

    val charsRead = (result shr 32).toInt()
    val status = (result and 0xffffffff).toInt()

    // The value is at least 1, even for status 0 or -1.
    skipCount.element = maxOf(1, status)

    if (status == -1) {
      lineEnded.element = true
    }

    // This runs only when decoding stopped short of a line end. A CR next in the buffer is
    // consumed and recorded in crSeen, and an LF after that completes the line.
    if (status != -1 && buffer.hasRemaining() && buffer.get(buffer.position()) == '\r'.code.toByte()) {
      buffer.position(buffer.position() + 1)
      crSeen.element = true
    }

    if (status != -1 && buffer.hasRemaining() && buffer.get(buffer.position()) == '\n'.code.toByte()) {
      buffer.position(buffer.position() + 1)

      lineEnded.element = true
    }

    // A StringBuilder takes the array range directly; any other Appendable gets a CharBuffer view
    // of the same range.
    if (output is StringBuilder) {
      output.append(chars, 0, charsRead)
    } else {
      val wrapped = CharBuffer.wrap(chars, 0, charsRead)

      output.append(wrapped, 0, charsRead)
    }

    // The count accumulates across calls, so the limit check covers the whole line.
    charCount.element += charsRead

    // Status -1 and 0 never pass this test. When a positive status came with no chars and too few
    // bytes remain, those bytes move to a pooled buffer, and their count is kept for the next
    // call's position arithmetic.
    if (charsRead == 0 && buffer.remaining() < status) {
      val newBuffer = ByteBufferPool.take()
      savedRemaining.element = buffer.remaining()
      newBuffer.put(buffer)
      leftover.element = newBuffer
    }

    // The check counts chars, and a line that ended exactly at the limit does not throw.
    if (lineLimit != Int.MAX_VALUE && charCount.element >= lineLimit && !lineEnded.element) {
      throw LineLimitException("Line is longer than limit")
    }
  }
}
