/*
 * A flex-wrapping block of text views that summarises one connection. A config flag chooses an
 * illustrated or a plain layout at construction, and the same flag decides how setFixLinesCount
 * limits lines. Each child view is fetched lazily through a provider object the first time it is
 * used. Callers pass either a Connection, which gets wrapped in a ConnectionSummary, or a ready
 * summary. Either way, bindViews copies the summary's texts into the child views and uses
 * setTextAndVisibility for the optional ones.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.utils.setTextAndVisibility

import ellazo.CancellationViewProvider
import ellazo.ConnectionTimeLookup
import ellazo.ChangeInfoViewProvider
import ellazo.Connection
import ellazo.ConnectionSummary
import ellazo.DurationViewProvider
import ellazo.EcoTextViewProvider
import ellazo.FacilitiesViewProvider
import ellazo.FooterViewProvider
import ellazo.IllustratedMessageListLambda
import ellazo.MessageCollector
import ellazo.PriceTextViewProvider
import ellazo.SpannableTextSource
import ellazo.TravelInfoTextProvider
import ellazo.TrackViewProvider

class ConnectionTravelInfoView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) : FlexboxLayout(context, attrs) {

    /**
     * Read once per instance from MainConfig, with false as the default. It selects the layout and
     * the line-limiting behavior.
     */
    internal val illustrated = MainConfig.instance.getBoolean("ILLUSTRATE_CONNECTION_TRAVEL_INFOS", false)

    /**
     * Each provider runs once, on the first access of value. That happens only in methods called
     * after init has inflated the children.
     */
    private val titleView = lazy(TravelInfoTextProvider(this))
    private val subtitleView = lazy(DurationViewProvider(this))
    private val platformView = lazy(EcoTextViewProvider(this))
    private val trackView = lazy(TrackViewProvider(this))
    private val occupancyView = lazy(ConnectionTimeLookup(this))
    private val delayView = lazy(PriceTextViewProvider(this))
    private val cancellationView = lazy(CancellationViewProvider(this))
    private val changeInfoView = lazy(ChangeInfoViewProvider(this))
    private val facilitiesView = lazy(FacilitiesViewProvider(this))
    private val messageListView =
        lazy(IllustratedMessageListLambda(this))
    private val footerView = lazy(FooterViewProvider(this))

    internal var viewModel: ConnectionSummary? = null

    init {
        val layout = if (illustrated) {
            R.layout.haf_view_connection_travel_infos_illustrated
        } else {
            R.layout.haf_view_connection_travel_infos
        }
        inflate(context, layout, this)
        // Wrapping is always on. The plain style is held to one flex line. The illustrated style
        // leaves the line limit to setFixLinesCount and is made non-focusable.
        flexWrap = FlexWrap.WRAP
        if (illustrated) {
            isFocusable = false
        } else {
            maxLine = 1
        }
    }

    internal fun bindViews() {
        // With a null summary, every text set below is null and the content description is
        // cleared.
        titleView.value?.setText(viewModel?.summary)
        subtitleView.value?.setText(viewModel?.durationText)
        platformView.value?.setTextAndVisibility(viewModel?.co2Text)
        trackView.value?.setTextAndVisibility(viewModel?.changesText)
        occupancyView.value?.setTextAndVisibility(viewModel?.availableTimeText)
        delayView.value?.setTextAndVisibility(viewModel?.priceText)
        cancellationView.value?.setTextAndVisibility(viewModel?.distanceText)
        changeInfoView.value?.setTextAndVisibility(viewModel?.ascentText)
        facilitiesView.value?.setTextAndVisibility(viewModel?.descentText)
        // The whole block is announced with a single description instead of one per child.
        contentDescription = viewModel?.fullDescription
        footerView.value?.setTextAndVisibility(viewModel?.chargingText)
    }

    fun setFixLinesCount(maxLines: Int) {
        if (illustrated) {
            this.maxLine = maxLines
            // Each child gets flexShrink 0, and text children become single-line without ellipsis.
            // Assigning layoutParams again makes the changes take effect.
            for (index in 0 until childCount) {
                getChildAt(index)?.also { child ->
                    (child.layoutParams as FlexboxLayout.LayoutParams)?.let {
                        // reset the child's flex factor
                        it.flexShrink = 0f
                        // text views show a single line without ellipsizing
                        if (child is TextView) {
                            child.maxLines = 1
                            child.ellipsize = null
                        }
                        child.layoutParams = it
                    }
                }
            }
        } else {
            // in non-illustrated style only the title's line count is limited
            titleView.value?.setMaxLines(maxLines)
        }
    }

    fun setMessageIconAdapters(
        messageIconAdapterIllustrated: SpannableTextSource<Connection>,
        messageIconAdapterNonIllustrated: MessageCollector<Connection>
    ) {
        // The illustrated adapter goes to the message list, while the other one only supplies icon
        // resource IDs to the title. Each call is skipped if its view is absent.
        messageListView.value?.setAdapter(messageIconAdapterIllustrated)
        titleView.value?.setIconsByResIds(messageIconAdapterNonIllustrated.getIconResIds())
    }

    fun setViewModel(viewModel: ConnectionSummary?) {
        this.viewModel = viewModel
        bindViews()
    }

    @JvmOverloads
    fun setConnection(connection: Connection, isInDetailsView: Boolean = true) {
        // The summary is built with the application context. isInDetailsView defaults to true, and
        // @JvmOverloads gives Java callers a one-argument overload.
        setViewModel(ConnectionSummary(context.applicationContext, connection, isInDetailsView))
    }
}
