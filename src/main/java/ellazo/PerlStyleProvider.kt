package ellazo

import de.talnolor.ui.view.perl.PerlView
import de.talnolor.utils.StyledLineResourceProvider

/**
 * A [StyledLineBinder] that shows no markers.
 */
public class PerlStyleProvider(
    public val compact: Boolean,
    resourceProvider: StyledLineResourceProvider
) : StyledLineBinder(resourceProvider) {
    override fun refresh() {
        // super.refresh runs first so the NONE marker style replaces whatever marker style it set.
        super.refresh()
        setMarkerStyle(PerlView.MarkerStyle.NONE)
    }

    /**
     * The style type depends only on compact, which is fixed at construction.
     */
    override fun getItemType(): Int = if (this.compact) 4 else 5
}
