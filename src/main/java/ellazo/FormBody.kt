/*
 * Builds an application/x-www-form-urlencoded request body from names and values that are already
 * encoded, copied into immutable lists when the body is created. contentLength and writeTo share
 * one routine. Counting writes the pairs into a scratch buffer and reads its size. Writing puts
 * the same bytes straight into the sink's buffer.
 */
package ellazo

import okhttp3.MediaType
import okhttp3.RequestBody
import java.nio.charset.Charset

/**
 * A form request body made of pre-encoded pairs of names and values.
 */
class FormBody internal constructor(
    encodedNames: MutableList<String>,
    encodedValues: MutableList<String>) : RequestBody() {
    private val encodedNames: List<String> = encodedNames.toImmutableList()
    private val encodedValues: List<String> = encodedValues.toImmutableList()

    override fun contentLength(): Long {
        // Counts by writing into a throwaway buffer: names [a, b] with values [1, 22] give
        // "a=1&b=22", so the length is 8.
        return writeOrCountBytes(sink = null, countBytes = true)
    }

    override fun contentType(): MediaType? {
        return CONTENT_TYPE
    }

    override fun writeTo(sink: BufferedSink) {
        writeOrCountBytes(sink, false)
    }

    private fun writeOrCountBytes(sink: BufferedSink?, countBytes: Boolean): Long {
        var byteCount: Long = 0

        val buffer: Buffer2
        if (countBytes) {
            buffer = Buffer2()
        } else {
            buffer = sink!!.buffer
        }

        for (i in encodedNames.indices) {
            // The separator comes before every pair except the first. Both lists are read at the
            // same index, so values must hold at least as many entries as names.
            if (i > 0) buffer.writeByte('&'.toInt())
            buffer.writeText(encodedNames[i])
            buffer.writeByte('='.toInt())
            buffer.writeText(encodedValues[i])
        }

        if (countBytes) {
            byteCount = buffer.size
            buffer.clear()
        }

        return byteCount
    }

    class Builder() {
        private val charset: Charset? = null
        private val names: MutableList<String> = mutableListOf()
        private val values: MutableList<String> = mutableListOf()
    }

    companion object {
        val CONTENT_TYPE = "application/x-www-form-urlencoded".toMediaType()
    }
}
