/*
 * Reads the pause switch's checked state when the coroutine runs, not when it is created, and
 * passes it to the fragment's invokeUpdate2.
 */
package ellazo

import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.CoroutineScope
import kotlin.Unit

class SwitchCheckedCoroutine(
    private val fragment: ConnectionOverviewFragment,
    private val pausePush: SwitchMaterial,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
            val checked = pausePush.isChecked
            fragment.invokeUpdate2(checked)
    }


}
