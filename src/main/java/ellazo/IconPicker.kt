package ellazo

import android.content.Context
import android.graphics.Bitmap
import android.view.View

/**
 * Picks the icon of a favourite location: an icon by its key, a photo or initials. The favourite
 * editor's controller ([TakeMeThereController]) opens it and gets the choice through its callback.
 */
interface IconPicker {

    data class IconPickerResult(
        val bitmap: Bitmap? = null,
        val imageKey: String? = null,
        val imageLabel: String? = null,
    )

    interface IconPickerCallback {
        fun onIconSelected(result: IconPickerResult)

        fun onPickerOpened()

        fun onPickerClosed()
    }

    fun selectIcon(context: Context, anchorView: View, currentValue: IconPickerResult, name: String?, backStackKey: String)

    fun setCallback(callback: IconPickerCallback)
}
