/*
 * When invoked with a request, copies the checkbox's checked state at that moment into the request
 * under the element's option key.
 */
package ellazo

import android.widget.CheckBox
import de.talnolor.data.request.options.ui.OptionUiElement
import kotlin.Unit

class OptionCheckedAction(
    private val element: OptionUiElement,
    private val checkBox: CheckBox
) : Function1<TalnolorRequest, Unit> {
    override fun invoke(rp: TalnolorRequest) {
        rp.setOption(
            element.optionKey,
            checkBox.isChecked
        )
    }
}
