/*
 * Reversibly scrambles bytes: input adds 3 to each byte, XOR-chains each with the previous output
 * byte starting from a 0x55 offset, then Base64-encodes the result, and output decodes and undoes
 * these steps in reverse order. The String overloads work through UTF-8 and return null for null.
 */
package de.talnolor.utils

import android.util.Base64
import kotlin.experimental.xor

/**
 * Allows to encode/decode data.
 */
object ConfigVariation {

    @JvmStatic
    fun input(value: ByteArray): ByteArray {
        val newBytes = ByteArray(value.size)
        for (i in newBytes.indices) {
            newBytes[i] = 0x55
        }
        // value must not be empty, since index 0 is read unconditionally. For example, [0x01,
        // 0x02] gives 0x59, then 0x59 xor 0x05 = 0x5C, and output recovers 0x04 and 0x05, then
        // subtracts 3 from each.
        newBytes[0] = (value[0] + 0x03 + 0x55).toByte()
        for (j in 1..value.size - 1) {
            newBytes[j] = (newBytes[j - 1] xor (value[j] + 0x03).toByte()
                    ).toByte()
        }
        return Base64.encode(newBytes, Base64.DEFAULT)
    }

    @JvmStatic
    fun output(value: ByteArray): ByteArray {
        val parsed = Base64.decode(value, Base64.DEFAULT)
        val result = ByteArray(parsed.size)
        result[0] = (parsed[0] - 0x55).toByte()
        for (i in 1..parsed.size - 1) {
            result[i] = parsed[i - 1] xor parsed[i]
        }
        for (i in result.indices) {
            result[i] = (result[i] - 0x03).toByte()
        }
        return result
    }

    @JvmStatic
    fun input(value: String?): String? {
        return if (value != null) String(input(value.toByteArray(Charsets.UTF_8)), Charsets.UTF_8) else null
    }

    @JvmStatic
    fun output(value: String?): String? {
        return if (value != null) String(output(value.toByteArray(Charsets.UTF_8)), Charsets.UTF_8) else null
    }
}
