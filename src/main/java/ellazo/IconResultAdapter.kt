/*
 * Turns an icon-picker fragment result into IconPicker callbacks. A present icon key triggers
 * onIconSelected, and onPickerClosed runs either way.
 */
package ellazo

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class IconResultAdapter(private val callback: IconPicker.IconPickerCallback): FragmentResultListener {
	override fun onFragmentResult(requestKey: String, result: Bundle) {
		val icon = result.getString("TakeMeThereIconSelectionScreen.icon")
		val pickerCallback = callback

		if (icon != null) {
			pickerCallback.onIconSelected(IconPicker.IconPickerResult(imageKey = icon))
		}
		pickerCallback.onPickerClosed()
	}
}
