/*
 * Exposes a BufferedReader as a lazy sequence of lines. Each iterator reads one line ahead into
 * pendingLine so hasNext can answer without losing data. All iterators share the same reader, so a
 * second iteration continues from the reader's current position.
 */
package ellazo

import java.io.BufferedReader

class LineReaderSequence(val reader: BufferedReader) : Sequence<String> {
    override fun iterator(): Iterator<String> {
        return LineIterator()
    }

    inner class LineIterator : Iterator<String> {
        private var pendingLine: String? = null;
        private var endReached: Boolean = false;

        override fun hasNext(): Boolean {
            if ((pendingLine == null) && !endReached) {
                pendingLine = reader.readLine();

                if (pendingLine == null) {
                    // Remembered so that later hasNext calls never read from the reader again
                    // after it has returned null.
                    endReached = true;

                }
            }

            return pendingLine != null;
        }

        override fun next(): String {
            if (!hasNext()) {
                throw NoSuchElementException()
            }
            val r = pendingLine!!;
            // Clearing the buffer makes the next hasNext call read a fresh line.
            pendingLine = null;
            return r;
        }
    }
}
