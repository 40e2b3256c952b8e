/*
 * Property delegate that reads and writes the receiver's _tValTime, so the delegated property
 * mirrors that field.
 */
package ellazo

import kotlin.reflect.KProperty

class TValTimeProperty(private val receiver: ViaLocation) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): String?  {
        return receiver._tValTime
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String?)  {
        receiver._tValTime = value
    }
}
