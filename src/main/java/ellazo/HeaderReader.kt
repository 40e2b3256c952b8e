/*
 * Reads header lines from a buffered source until an empty line and adds each one leniently to a
 * Headers builder. A single byte budget shrinks with every line read.
 */
package ellazo

import io.ktor.http.Headers
import java.io.EOFException

class HeaderReader(val source: BufferedSource)
{
    @Throws(EOFException::class)
    fun readHeaders(): Headers
    {
        val builder = Headers.Builder()

        while (true)
        {
            // readUtf8LineStrict throws EOFException when no line end comes within headerLimit
            // bytes, so the budget bounds the total header size.
            val line = source.readUtf8LineStrict(headerLimit)
            headerLimit -= line.length.toLong()

            if (line.isEmpty())
            {
                return builder.build()
            } else
            {
                // Searching from index 1 keeps a leading colon out of the split: ":a:b" gives name
                // ":a" and value "b".
                val index = line.indexOf(':', 1)

                if (index != -1)
                {
                    val name = line.substring(0, index)
                    val value = line.substring(index + 1)
                    builder.addLenient(name, value)
                } else if (line[0] == ':')
                {
                    // Reached only when the sole colon is the first character: ":x" adds value "x"
                    // under an empty name.
                    val value = line.substring(1)
                    builder.addLenient("", value)
                } else
                {
                    // A line without any colon is kept whole under an empty name.
                    builder.addLenient("", line)
                }
            }
        }
    }

    /** Number of bytes that header lines may still take up. */
    var headerLimit = 262144L
}
