/*
 * On dialog show, sets the fragment's BottomSheetDialog peek height to the view's current height,
 * skipping silently when the dialog isn't a BottomSheetDialog.
 */
package ellazo

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

public class BottomSheetShowListener(
	@JvmField public val fragment: BottomSheetFragment,
	@JvmField public val view: View,
) : DialogInterface.OnShowListener {

	override fun onShow(dialogInterface: DialogInterface) {
		(fragment.dialog as? BottomSheetDialog)
			?.behavior
			?.peekHeight = view.height
	}
}
