package ellazo

import android.view.View

/**
 * Click listener that passes its index to the owner's listener, if one is set.
 */
internal class IndexClickListener(
    private val owner: OptionsAdapter,
    private val index: Int,
) : View.OnClickListener {
    /**
     * Clicks are ignored while the owner has no listener.
     */
    override fun onClick(view: View) {
        owner.antiViaListener?.onViaSelected(index)
    }
}
