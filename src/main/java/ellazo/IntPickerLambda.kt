/*
 * Picks the second argument in single-color mode and the first otherwise.
 */
package ellazo

import de.talnolor.ui.view.perl.PerlViewModel
import kotlin.jvm.internal.Lambda

class IntPickerLambda(val owner: PerlViewModel) : Lambda<Int>(2), Function2<Int?, Int?, Int> {
    override fun invoke(int1: Int?, int2: Int?): Int {
        val int = if (owner.isSingleColorMode) int2 else int1
        // A null pick yields 0.
        return (if (int != null) int else 0).toInt()
    }
}
