package ellazo

import de.talnolor.utils.Text

/**
 * The vias are shown when there is a via text, that is when the request has at least one via.
 */
object ViaTextMapper : (Text?) -> Boolean {
    override fun invoke(viaText: Text?): Boolean = viaText != null
}
