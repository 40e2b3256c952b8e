/*
 * Extension property that reads and writes a DaySegment's _id as segmentId.
 */
package ellazo

var DaySegment.segmentId: String
    get() = _id
    set(value) {
        _id = value
    }
