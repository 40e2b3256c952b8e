package ellazo

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class IconResultAdapter(private val callback: BackPressHandler): FragmentResultListener {
	override fun onFragmentResult(requestKey: String, result: Bundle) {
		val icon = result.getString("TakeMeThereIconSelectionScreen.icon")
		// The callback target must be an IconPickerCallback, or this cast throws.
		val pickerCallback = callback.target as IconPicker.IconPickerCallback

		if (icon != null) {
			pickerCallback.onResult(IconPicker.IconPickerResult(icon = icon))
		}
		// Dismiss runs even when no icon came back.
		pickerCallback.onDismiss()
	}
}
