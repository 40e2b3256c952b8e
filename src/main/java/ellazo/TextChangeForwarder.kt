/*
 * Tells the owner about each text change; the new text itself is ignored.
 */
package ellazo

import kotlin.Unit

internal class TextChangeForwarder(private val owner: TextInputHost) : Function1<String, Unit> {
    override fun invoke(text: String) {
        owner.onTextChanged()
    }
}
