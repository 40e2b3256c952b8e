package ellazo

import android.content.Context
import androidx.activity.result.ActivityResultCaller

/**
 * Makes the icon picker for a screen; the registry's "HAF.KEY_ICON_PICKER_PROVIDER" hands it out.
 */
interface IconPickerFactory {
    fun create(context: Context, activityResultCaller: ActivityResultCaller): IconPicker
}
