/*
 * Extensions that tell a Segment apart from the CLOSED sentinel value.
 */
package ellazo

fun Any?.asSegment(): Segment {
    check(!isClosed()) { "Does not contain segment" }
    return this as Segment
}

fun Any?.isClosed(): Boolean = this === SegmentSymbols.CLOSED
