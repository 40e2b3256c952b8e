package ellazo

import android.view.View
import androidx.annotation.LayoutRes

/**
 * A one-layout list adapter ([LayoutBindingAdapter]) with the binding call that [AvatarAdapter] uses: each row,
 * inflated from [layoutId], is handed to [bindView].
 */
abstract class SingleLayoutAdapter(@LayoutRes layoutId: Int) : LayoutBindingAdapter(layoutId) {

    abstract fun bindView(i: Int, view: View)

    override fun bindItemView(position: Int, view: View) = bindView(position, view)
}
