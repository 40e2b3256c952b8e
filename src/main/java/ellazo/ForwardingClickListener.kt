package ellazo

import android.view.View
import com.siemens.sdk.flow.loyalty.presentation.vouchers.details.LoyaltyVoucherDetailsFragment
import de.talnolor.ui.draganddrop.view.RequestInputField

class ForwardingClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The kind picks both the action and the type target is cast to; a mismatched pair throws
        // ClassCastException on click.
        when (kind) {
            0 -> LoyaltyVoucherDetailsFragment.j(target as LoyaltyVoucherDetailsFragment, v)
            1 -> (target as ValueSelector).selectValue(null)
            2 -> {
                val field = target as RequestInputField
                field.clickListener?.onClick(field)
            }
            else -> (target as WmScopeFragment).textView?.setText(null)
        }
    }
}
