/*
 * Routes a view click to one of three fragment actions chosen by kind, casting the held fragment
 * to the type that branch expects.
 */
package ellazo

import android.view.View
import androidx.fragment.app.Fragment
import com.siemens.sdk.flow.loyalty.presentation.vouchers.details.LoyaltyVoucherDetailsFragment

/** Click listener shared by several fragments; [kind] selects which fragment's action runs. */
class FragmentClickListener4(val fragment: Fragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> LoyaltyVoucherDetailsFragment.l(fragment as LoyaltyVoucherDetailsFragment, view)
            1 -> (fragment as RoutePlannerFragment).run { navigator.show(childFragmentManager, this) }
            else -> {
                // Any kind other than 0 or 1 lands here, so the fragment must be a SettingsScreen
                // or the cast throws ClassCastException.
                val screenSettings = fragment as SettingsScreen
                screenSettings.dialogBuilder().onIconClick(view)
            }
        }
    }
}
