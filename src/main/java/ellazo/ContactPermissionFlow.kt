package ellazo

import android.Manifest
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import kotlin.Unit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The contacts permission request behind [ContactPermissionInfoDialog]'s continue button: collecting
 * it asks for READ_CONTACTS through [launcher] for [source]'s screen; the launcher's callback takes
 * the answer (at once when it is already granted). The dialog is its own explanation, so it passes
 * no [rationale].
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ContactPermissionFlow(
    launcher: ActivityResultLauncher<Array<String>>,
    source: ContextSource,
    rationale: Any?,
    options: PermissionRequestOptions,
): Flow<Unit> = flow {
    launcher.launch(arrayOf(Manifest.permission.READ_CONTACTS))
    emit(Unit)
}

class ContextSource(val context: Context)

/** How a permission request runs; the contacts request takes the defaults. */
class PermissionRequestOptions
