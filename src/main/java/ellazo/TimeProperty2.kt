/*
 * Reads and writes a HimDetailsRequest's nullable _time through its value property.
 */
package ellazo

class TimeProperty2(private val target: HimDetailsRequest) {
    var value: String?
        get() = target._time
        set(value) {
            target._time = value
        }
}
