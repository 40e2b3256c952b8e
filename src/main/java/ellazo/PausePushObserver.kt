/*
 * Shows the pause switch only when a pause state is known and checks it only for true; null hides
 * the switch and unchecks it.
 */
package ellazo

import com.google.android.material.switchmaterial.SwitchMaterial
import kotlin.Unit

class PausePushObserver(
    private val pausePush: SwitchMaterial,
) : (Boolean?) -> Unit {

    override fun invoke(paused: Boolean?) {
        val newVisibility = if (paused != null) 0 else 8
        pausePush.apply {
            visibility = newVisibility
            isChecked = paused == true
        }
    }

}
