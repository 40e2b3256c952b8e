/*
 * Passes a fragment result that carries edited initials to an icon picker callback: any returned
 * initials become the selected image label, and then the picker is closed.
 */
package ellazo

import androidx.fragment.app.FragmentResultListener
import android.os.Bundle

class InitialsResultAdapter(callback: InitialsResultListener) : FragmentResultListener {
    private val callback = callback

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val initials = bundle.getString("TakeMeThereInitialsEditScreen.initials")
        // Throws ClassCastException if the listener's target is not an IconPickerCallback.
        val target = callback.target as IconPicker.IconPickerCallback

        initials?.let {
            target.onIconSelected(IconPicker.IconPickerResult(imageLabel = initials))
        }
        // Runs whether or not initials were returned.
        target.onPickerClosed()
    }
}
