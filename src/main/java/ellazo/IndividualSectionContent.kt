package ellazo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.R
import de.talnolor.ui.view.ExpandView
import de.talnolor.ui.view.ProductLineView
import de.talnolor.utils.PerlUpdater
import de.talnolor.utils.StyledLineResourceProvider

/**
 * One individual section (a walk, a bike or car ride, a change) in the connection details: its
 * line view is the header; expanded, the line shows its details itself (route preview, height
 * profile, messages). [hideDetails]: the section has no route to show.
 */
class IndividualSectionContent(
    context: Context,
    val navigator: Navigator,
    val connection: Connection,
    val sectionIndex: Int,
    perlUpdater: PerlUpdater?,
    partialSearchListener: ProductLineView.PartialSearchListener?,
    lifecycleOwner: LifecycleOwner,
) : ExpandView.ExpandContentProvider {

    val section: Section = connection.getSection(sectionIndex)

    val header: ProductLineView =
        LayoutInflater.from(context).inflate(R.layout.haf_view_details_product, null, false) as ProductLineView

    val perl = StyledLineLayer(StyledLineResourceProvider.forDetails(context, section))

    var hideDetails = false

    init {
        header.perlView?.bindViewModel(perl, lifecycleOwner)
        header.setShowBottomDivider(context.resources.getBoolean(R.bool.haf_dividers_enabled))
        header.setPartialSearchListener(partialSearchListener)
        header.setSection(section, connection)
        header.tag = section
        perlUpdater?.addPerl(perl)
    }

    override fun getContentView(): ViewGroup {
        header.setSection(section, connection)
        return header
    }

    override fun getCollapsedViews(): ArrayList<*> = ArrayList<View>()

    /** The details are the line's own (it shows them when expanded): no further rows. */
    override fun getExpandedViews(contentView: ViewGroup?): List<View> = emptyList()
}
