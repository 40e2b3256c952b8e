/*
 * Each emission of request parameters rewrites the button's summary text, so the button shows
 * whichever line filter is current.
 */
package ellazo

import androidx.lifecycle.Observer
import de.talnolor.android.R
import de.talnolor.ui.view.ComplexButton
import de.talnolor.utils.options.LineFilterDescriptionProvider

/**
 * An [Observer] that shows the current line filter as summary of [button].
 */
class LineFilterObserver(
    @JvmField val owner: OptionsAdapter,
    @JvmField val button: ComplexButton
) : Observer<RequestParams2?> {

    override fun onChanged(params: RequestParams2?) {
        // Null parameters fall back to the default line-filter string; otherwise the description
        // provider builds the text from the owner's context.
        button.setSummaryText(
            if (params != null) LineFilterDescriptionProvider(owner.context, params).optionsDescription
            else owner.context.getString(R.string.haf_option_line_filter_default)
        )
    }
}
