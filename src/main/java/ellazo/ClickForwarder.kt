package ellazo

import android.view.View
import android.widget.Toast

import de.talnolor.android.R
import de.talnolor.utils.showToast
import kotlin.Unit

/**
 * kind 0 expects a View and shows an error toast; every other kind expects a
 * FavoriteLocationDialog and dismisses it, so a mismatched target throws ClassCastException.
 */
class ClickForwarder(val kind: Int, val target: Any /* View or FavoriteLocationDialog */) : Observer<Unit> {
	override fun onChanged(it: Unit) {
		when (kind) {
			0 -> (target as View).run {
				showToast(context, resources.getString(R.string.haf_xbook_error_operation), Toast.LENGTH_LONG)
			}
			else -> (target as FavoriteLocationDialog).run {
				dismiss()
			}
		}
	}
}
