package ellazo

import kotlin.Unit
import android.view.View

/**
 * Once the resumed fragment's view is laid out, its pending tooltips can be shown.
 */
class ResumeLayoutAction(val fragment: BaseFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.getTooltipBuilder()?.showNext()
    }
}
