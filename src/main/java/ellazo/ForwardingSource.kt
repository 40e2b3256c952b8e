/*
 * Base okio Source that passes timeout and close to the wrapped delegate, leaving read to
 * subclasses.
 */
package ellazo

import java.io.IOException

import okio.Source
import okio.Timeout

abstract class ForwardingSource(
    @JvmField
    val delegate: Source
) : Source {

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    override fun toString(): String {
        // Prints the runtime subclass name around the delegate's own string.
        return "${javaClass.simpleName}($delegate)"
    }
}
