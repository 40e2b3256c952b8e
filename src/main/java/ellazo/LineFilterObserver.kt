package ellazo

import de.talnolor.android.R
import de.talnolor.ui.view.ComplexButton
import de.talnolor.utils.options.LineFilterDescriptionProvider

/**
 * A [ChangeObserver] that shows the current line filter as summary of [button].
 */
class LineFilterObserver(
    @JvmField val owner: OptionsAdapter,
    @JvmField val button: ComplexButton
) : ChangeObserver<RequestParams2> {

    /**
     * A null params shows the default summary text rather than an empty one.
     */
    override fun onChanged(params: RequestParams2?) {
        button.summaryText =
            if (params != null) LineFilterDescriptionProvider(owner.context, params).optionsDescription
            else owner.context.getString(R.string.haf_option_line_filter_default)
    }
}
