package ellazo

import androidx.lifecycle.Observer
import de.talnolor.map.screen.MapScreen
import kotlin.Unit

// ordinal 0: start the QR code scanner; otherwise: toggle expanding of the map input layout
class MapScreenObserver(private val screen: MapScreen, private val ordinal: Int) : Observer<Any> {
    /**
     * Values arrive untyped and are cast by ordinal, so a mismatched value type throws
     * ClassCastException.
     */
    override fun onChanged(value: Any) {
        when (ordinal) {
            0 -> {
                // The cast only asserts the trigger carries Unit; the value itself is unused.
                val unit : Unit = value as Unit
                screen.cameraPermissionRequest?.launch(arrayOf("android.permission.CAMERA"))
            }
            else -> {
                (screen as ExpandableMapScreen).mapInputLayout?.setExpandingEnabled(value as Boolean)
            }
        }
    }
}
