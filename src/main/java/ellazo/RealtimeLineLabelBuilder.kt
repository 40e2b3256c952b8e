/*
 * Holds one stop's display data for a list row: a title, realtime time texts keyed into cache by
 * flag combination, and the line style applied to a PerlViewModel. The primary constructor sets
 * only context, stop and formatter. The secondary one also fills the line and styling fields,
 * which otherwise stay null or false. getRealtimeText requires a non-null realtimeFormatter.
 */
package ellazo

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.SparseArray
import de.talnolor.data.TalnolorDataTypes.LineStyle
import de.talnolor.data.Stop
import de.talnolor.data.history.asSmart
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.perl.PerlViewModel
import de.talnolor.utils.RealtimeFormatter
import de.talnolor.utils.StyledLineResourceProvider
import de.talnolor.utils.getOrPutCatching

class RealtimeLineLabelBuilder constructor(
    @JvmField val context: Context,
    @JvmField val journey: Stop,
    @JvmField var realtimeFormatter: RealtimeFormatter?
) {
    
    constructor(
        context: Context,
        journey: Stop,
        lineResourceProvider: StyledLineResourceProvider?,
        showDepartureLine: Boolean,
        showArrivalLine: Boolean,
        lineSolid: Boolean,
        lineFlag: Boolean,
        lineColorSource: SpannableTextSource<out MessageContainer2>?,
        listViewListener: CustomListView.OnItemClickListener?,
        lineStyleSource: MessageCollector<out MessageContainer2>?,
        formatter: RealtimeFormatter?
    ) : this(context, journey, formatter) {
        this.lineResourceProvider = lineResourceProvider
        this.showDepartureLine = showDepartureLine
        this.showArrivalLine = showArrivalLine
        this.lineSolid = lineSolid
        this.lineFlag = lineFlag
        this.lineColorSource = lineColorSource
        this.listViewListener = listViewListener
        this.lineStyleSource = lineStyleSource
    }

    @JvmField var titleText: SpannableStringBuilder? = null
    @JvmField var firstLabel: String? = null
    @JvmField var secondLabel: String? = null
    /**
     * Chooses in buildTitle between the location's smart title and its plain name.
     */
    var useSmartTitle = false

    /** The stop's texts (keys 1 to 4) and StopTimeView's descriptions (keys 5 to 8). */
    @JvmField
    val cache = SparseArray<CharSequence>()
    /**
     * Private and set only by the secondary constructor. When it is null, applyLineStyle leaves
     * the first-segment colors untouched.
     */
    private var lineResourceProvider: StyledLineResourceProvider? = null
    @JvmField var showDepartureLine = false
    @JvmField var showArrivalLine = false
    var lineSolid = false
    @JvmField var lineFlag = false

    @JvmField var lineColorSource: SpannableTextSource<out MessageContainer2>? = null
    @JvmField var listViewListener: CustomListView.OnItemClickListener? = null
    @JvmField var lineStyleSource: MessageCollector<out MessageContainer2>? = null

    /**
     * Creates a new builder on each call and does not store it in titleText.
     */
    fun buildTitle(): SpannableStringBuilder {
        return if (useSmartTitle)
            SpannableStringBuilder(journey.location.asSmart().title)
        else
            SpannableStringBuilder(journey.location.name)
    }

    fun getRealtimeText(
        departure: Boolean,
        compact: Boolean
    ): CharSequence {
        // Checked up front so a missing formatter fails with a clear message instead of at the !!
        // below.
        if (realtimeFormatter == null)
            throw IllegalStateException("RealtimeFromatter is null")

        // one cache slot per flag combination
        val element = if (departure) {
            if (compact) 2 else 3
        } else {
            if (compact) 1 else 4
        }

        return cache.getOrPutCatching(element, "") {
            realtimeFormatter!!.formatStopTime(journey, departure, compact)
        }
    }

    /**
     * Apply a line style to a ViewModel
     */
    fun applyLineStyle(viewModel: PerlViewModel) {
        // With a provider set, all three first-segment colors take its background color and both
        // line styles take its style.
        lineResourceProvider?.let {
            val color = it.lineBackgroundColor
            viewModel.upperFirst.value = color
            viewModel.lowerFirst.value = color
            viewModel.middleFirst.value = color
            val lineStyle = it.lineStyle
            viewModel.upperLineStyle.value = lineStyle
            viewModel.lowerLineStyle.value = lineStyle
        }

        // Runs after the provider block and replaces both line styles it set. The upper line is
        // SOLID when lineSolid or showDepartureLine holds, else NONE.
        viewModel.upperLineStyle.value = if (lineSolid || showDepartureLine) {
            LineStyle.SOLID
        } else {
            LineStyle.NONE
        }

        // The same rule applies to the lower line with showArrivalLine. For example, lineSolid
        // false and showArrivalLine true give SOLID.
        viewModel.lowerLineStyle.value = if (lineSolid || showArrivalLine) {
            LineStyle.SOLID
        } else {
            LineStyle.NONE
        }
    }
}
