/*
 * Renders one connection as a compact overview row. The constructor inflates the layout, picks the
 * products layout from configuration and reads the XML attributes. setConnection then fills every
 * child view from a Connection: it builds a ConnectionStopRow for the stop rows, adapters for
 * three message lists, and the eco, SOT and tariff views. Last, it calls buildContentDescription,
 * which reads those adapters and views back into one accessibility text. Flags set through
 * setWalkInfoVisible and the XML attributes are kept in fields, so later setConnection calls
 * honour them. Most child views are nullable, but dateText and travelInfos are dereferenced with
 * !! and must exist for setConnection to complete.
 */
package de.talnolor.ui.view

import de.talnolor.app.MainConfig
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.tariff.ExternalLink
import de.talnolor.utils.isRtl
import de.talnolor.utils.getDrawableByName
import de.talnolor.utils.sections
import de.talnolor.utils.RealtimeFormatter
import de.talnolor.utils.StringUtils
import de.talnolor.utils.setOnClickListener
import de.talnolor.utils.setText
import de.talnolor.utils.setVisible
import de.talnolor.utils.extension.DateFormatType
import ellazo.ChecksumUtil
import androidx.core.content.ContextCompat
import ellazo.Connection
import ellazo.ConnectionStopRow
import ellazo.ExternalLinkListener
import ellazo.IvSection
import ellazo.JourneyCardData
import ellazo.MessageContainerProvider
import ellazo.MessageIconAdapter
import ellazo.NavigationMessageAdapter
import ellazo.ViewClickListener
import ellazo.toNormalizedString
import de.talnolor.common.R as CommonR
import ellazo.RequestParams2
import ellazo.TariffFactory

/**
 * Component that bundles the different parts of the connection that is shown in
 * an overview.
 */
open class ConnectionView : RelativeLayout {
    /**
     * Adapter for the upper message list of the connection.
     */
    private var upperMessageAdapter: NavigationMessageAdapter<*>? = null

    /**
     * Message icon adapter for the travel info icons.
     */
    private var messageIconAdapter: NavigationMessageAdapter<Connection>? = null

    /**
     * Adapter for the push message list of the connection.
     */
    private var pushMessageAdapter: NavigationMessageAdapter<*>? = null

    /**
     * Built from the connection's tariff in setConnection and null when there is no tariff; its
     * text labels the tariff button and is spoken when showTariffButton is set.
     */
    internal var externalLink: ExternalLink? = null
    private var requestParams: RequestParams2? = null

    /**
     * Recreated on every setConnection call; setWalkInfoVisible forwards its flag to the current
     * instance.
     */
    protected var infoBinder: ConnectionStopRow? = null
    protected var connection: Connection? = null
    /**
     * Remembered so that a ConnectionStopRow created by a later setConnection starts with the same
     * section-details setting; defaults to visible.
     */
    private var walkInfosVisible = true

    private var products: ProductsView? = null
    private var travelInfos: ConnectionTravelInfoView? = null
    private var firstStopText: TextView? = null
    private var lastStopText: TextView? = null
    private var dateText: TextView? = null
    private var idTypeText: TextView? = null
    private var productsText: TextView? = null
    private var daychangeText: TextView? = null
    private var walkInfosStartText: TextView? = null
    private var walkInfosEndText: TextView? = null
    private var ecoValueText: TextView? = null
    private var upperMessageList: CustomListView? = null
    private var sotIcon: ImageView? = null
    private var sotInstructionText: TextView? = null
    private var pushMessageList: CustomListView? = null
    private var tariffDivider: View? = null
    private var tariffButton: Button? = null
    protected var showChangeIcon = false
    /**
     * Without any attrs these flags keep their field defaults of false, but when attrs exist and
     * an attribute is missing, showEco and addDepartureToWalkInfos default to true.
     */
    private var showEco = false
    private var showTariffButton = false
    protected var addDepartureToWalkInfos = false

    /**
     * Creates a new connection view from a context and an optional set of
     * base styles.
     *
     * @param context Android context to use.
     * @param attrs   Styles to use for the view.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isFocusable = true
        LayoutInflater.from(getContext())
                .inflate(R.layout.haf_view_connection, this, true)
        (findViewById<View>(R.id.products) as ViewStub?)?.let { viewStub ->
            if (MainConfig.instance.getBoolean("OVERVIEW_SHOW_ROUTE_DIAGRAM", true)) {
                // When the config flag is on (its default), the stub inflates the bar-graph layout
                // instead of its own.
                viewStub.layoutResource = R.layout.haf_view_bargraph_products
            }
            // Either layout is cast to ProductsView, so both must have a ProductsView at their
            // root.
            products = viewStub.inflate() as ProductsView
        }
        travelInfos = findViewById(R.id.connection_travel_infos)
        firstStopText = findViewById(R.id.text_connection_first_stop)
        lastStopText = findViewById(R.id.text_connection_last_stop)
        dateText = findViewById(R.id.text_connection_date)
        idTypeText = findViewById(R.id.text_connection_id_type)
        productsText = findViewById(R.id.text_connection_products)
        daychangeText = findViewById(R.id.text_connection_daychange)
        walkInfosStartText = findViewById(R.id.text_connection_walk_infos_start)
        walkInfosEndText = findViewById(R.id.text_connection_walk_infos_end)
        ecoValueText = findViewById(R.id.eco_value_rating)
        upperMessageList = findViewById(R.id.rt_connection_upper_message_list)
        sotIcon = findViewById(R.id.icon_sot)
        sotInstructionText = findViewById(R.id.text_connection_sot_instruction)
        tariffDivider = findViewById(R.id.divider_connection_tariff)
        tariffButton = findViewById(R.id.button_connection_tariff)
        pushMessageList = findViewById(R.id.rt_connection_push_message_list)
        if (attrs != null) {
            // DEFAULT_VALUE, which is 0, for both defStyleAttr and defStyleRes means no default
            // style is looked up; only the given attrs and the theme supply values.
            val a = context.theme.obtainStyledAttributes(
                    attrs
                    , R.styleable.ConnectionView
                    , DEFAULT_VALUE, DEFAULT_VALUE)
            try {
                val showDate = a.getBoolean(R.styleable.ConnectionView_showDate, false)
                dateText?.let {
                    it.visibility = if (showDate) View.VISIBLE else View.GONE
                    // No connection is set yet, so buildContentDescription returns an empty string
                    // here and this call only clears the description.
                    contentDescription = buildContentDescription()
                }
                setTextWalkInfosSingleLine(a.getBoolean(R.styleable.ConnectionView_singleLineWalkInfos, false))
                showEco = a.getBoolean(R.styleable.ConnectionView_showEco, true)
                showTariffButton = a.getBoolean(R.styleable.ConnectionView_showTariffButtonIfAvailable, false)
                addDepartureToWalkInfos = a.getBoolean(R.styleable.ConnectionView_addDepartureToLineWalkInfos, true)
            } finally {
                // The TypedArray is recycled even if one of the reads throws.
                a.recycle()
            }
        }
    }

    /**
     * Assembles the spoken summary from the current connection and from the views and adapters
     * that setConnection has already filled, so it must run after them. Returns an empty string
     * when no connection is set; parts are joined with '. ', ';' and newlines.
     */
    private fun buildContentDescription(): CharSequence {
        val connection = connection ?: return ""
        val roundtripDescription = SpannableStringBuilder()
        // The date is spoken only when the date view is visible, which the showDate attribute
        // decides.
        if (dateText!!.visibility == View.VISIBLE) {
            // The day of the connection
            roundtripDescription.append(StringUtils.getNiceDate(
                    context, connection.departureDate, false,
                    DateFormatType.DESCRIPTION
            ))
                    .append(" ")
        }

        // Overview of a journey like:
        //     Start of the journey "18:04; on time"
        //     Connection changes
        //     Destination time "19:15; on time"
        val departure = connection.departureStop
        val arrival = connection.arrivalStop
        val realtimeFormatter = RealtimeFormatter(context)
        roundtripDescription.append(context.getString(
                CommonR.string.haf_descr_conn_trip_start,
                realtimeFormatter.getTimeDescription(departure.departureTime, departure.rtDepartureTime)))
                .append("; ")
        // A cancellation at the departure stop is mentioned whether it affects arrival or
        // departure there; the arrival stop is checked the same way below.
        if (departure.isArrivalCanceled || departure.isDepartureCanceled) {
            roundtripDescription.append(context.getString(CommonR.string.haf_descr_conn_trip_cancelled))
        }
        roundtripDescription.append(". ")
        roundtripDescription.append(context.getString(
                CommonR.string.haf_descr_conn_trip_arrival,
                realtimeFormatter.getTimeDescription(arrival.arrivalTime, arrival.rtArrivalTime)))
                .append("; ")
        if (arrival.isArrivalCanceled || arrival.isDepartureCanceled) {
            roundtripDescription.append(context.getString(CommonR.string.haf_descr_conn_trip_cancelled))
        }
        roundtripDescription.append(". ")
        // Reuses the travel info view model filled by travelInfos.setConnection; a null model or a
        // null field just skips that part.
        val travelInfoViewModel = travelInfos!!.viewModel
        travelInfoViewModel?.durationDescription?.let {
            roundtripDescription.append(it).append(". ")
        }
        var productsStarted = false
        // Lists normalized section names after a single products heading, separated by commas,
        // skipping null or empty names. For example, names 'ICE 5', '' and 'S1' give ' <heading>
        // ICE 5, S1;'. With no names, only the ';' is added.
        for (i in 0 until connection.sectionCount) {
            val name = connection.getSection(i).name.toNormalizedString()
            if (name != null && "" != name) {
                if (!productsStarted) {
                    roundtripDescription.append(" ")
                            .append(context.getString(CommonR.string.haf_descr_conn_trip_products))
                    productsStarted = true
                } else {
                    roundtripDescription.append(",")
                }
                roundtripDescription.append(" ").append(name)
            }
        }
        roundtripDescription.append(";")
        if (!connection.isRideable) {
            roundtripDescription.append(" ").append(context.getString(CommonR.string.haf_descr_conn_trip_not_rideable))
        }
        // The 'starts with' sentence is added only when the first train section has an index above
        // 0, meaning another section comes before it; an index of 0 or a negative result adds
        // nothing.
        val index = ChecksumUtil.findFirstTrainSection(connection)
        if (index > 0) {
            val sectionDeparture = connection.getSection(index).departure
            val station = sectionDeparture.location.name
            val name = connection.getSection(index).name.toNormalizedString()
            val time = realtimeFormatter.getTimeDescription(
                    sectionDeparture.departureTime, sectionDeparture.rtDepartureTime)
            val platform = sectionDeparture.departurePlatform
            // Without a platform, an empty string fills the platform slot of the sentence.
            val platformString = if (null == platform) ""
            else context.getString(
                    CommonR.string.haf_descr_conn_trip_starts_with_iv_platform,
                    StringUtils.formatPlatformLong(context, platform, CommonR.string.haf_descr_conn_platform))
            roundtripDescription.append(" ")
                    .append(context.getString(CommonR.string.haf_descr_conn_trip_starts_with_iv,
                            station, name, time, platformString))
                    .append("; ")
        }

        travelInfoViewModel?.accessibilityText?.let {
            roundtripDescription.append(it).append(". ")
        }

        // The different connection infos (changes, etc)
        messageIconAdapter?.run {
            // Only adapters created by setConnection contribute, each followed by a newline.
            roundtripDescription.append(getDescription()).append("\n")
        }

        // CO2 emissions
        ecoValueText?.run {
            // The eco view's own content description, set in setConnection, is used as the spoken
            // value.
            if (hasEmissionInfo()) {
                roundtripDescription.append(context.getString(CommonR.string.haf_descr_conn_trip_emissions, contentDescription)).append(". ")
            }
        }
        roundtripDescription.append("\n")

        // The push and upper messages
        pushMessageAdapter?.run {
            roundtripDescription.append(getDescription()).append("\n")
        }
        upperMessageAdapter?.run {
            roundtripDescription.append(getDescription()).append("\n")
        }
        // The tariff link text is spoken only when the button is allowed to show.
        if (showTariffButton) {
            externalLink?.run {
                roundtripDescription.append(text)
            }
        }
        return roundtripDescription
    }

    /**
     * True only when eco display is on, a connection is set, its eco value is at least 0 (a
     * missing value counts as -1.0 and fails), and the config flag, which defaults to true, is on.
     */
    private fun hasEmissionInfo(): Boolean {
        return showEco
                && connection != null
                && (connection!!.ecoInfo?.value ?: -1.0) >= 0.0
                && MainConfig.instance.getBoolean("TRAVEL_INFOS_SHOW_CO2_DEFAULT", true)
    }

    /**
     * Fills in the views in the component with data from a connection.
     *
     * @param requestParams       The request parameters of this connection
     * @param connection          The connection which should be used to generate the data
     * @param currentSectionIndex The index of the section which is currently in progress. -1 if this is not to be shown.
     * @param showChangeIcon      Whether to show the S.O.T. icon indicating whether the change is possible.
     * @param showEco             Currently not used.
     * @param upperMessageIds     Identifiers of the message containers for the upper message list.
     * @param iconMessageIds      Identifiers of the message containers for the travel info icons.
     * @param pushMessageIds      Identifiers of the message containers for the push message list.
     */
    @JvmOverloads
    fun setConnection(
            requestParams: RequestParams2?,
            connection: Connection,
            currentSectionIndex: Int = -1,
            showChangeIcon: Boolean = false,
            showEco: Boolean = true,
            upperMessageIds: String? = null,
            iconMessageIds: String? = null,
            pushMessageIds: String? = null) {

        // The fields are assigned first because hasEmissionInfo, the message adapters and
        // buildContentDescription read them back.
        this.connection = connection
        this.showChangeIcon = showChangeIcon
        this.requestParams = requestParams
        val tariff = connection.tariff
        // A connection without a tariff clears any link left over from an earlier connection.
        externalLink = if (tariff != null) TariffFactory.buildExternalLink(context, tariff.externalContent, tariff, connection) else null
        // Gives the link the current connection and request so that its later use can refer to
        // them.
        externalLink?.run {
            this.connection = connection
            this.requestParams = requestParams
        }

        // Must come before buildContentDescription, which reads the travel info view model this
        // fills.
        travelInfos!!.setConnection(connection)
        this.ecoValueText?.let { ecoView ->
            if (this.connection != null) {
                val res = resources
                if (hasEmissionInfo()) {
                    val eco = connection.ecoInfo.value
                    ecoView.visibility = View.VISIBLE
                    // Values of 0.1 and above use the normal format string and smaller ones the
                    // small variant; for example, 0.05 selects haf_connection_eco_small and 2.4
                    // selects haf_connection_eco.
                    ecoView.text = res.getString(
                            if (eco >= 0.1)
                                R.string.haf_connection_eco
                            else
                                R.string.haf_connection_eco_small,
                            eco)
                    var label = ""
                    var icon = 0
                    // Based upon the eco classification, get drawable and label
                    when (connection.ecoInfo.rating ?: -1) {
                        // Ratings 0 to 3 map to max, high, medium and low. Any other rating, or
                        // null, leaves icon at 0, which sets no drawable, and leaves the label
                        // empty.
                        0 -> {
                            icon = R.drawable.haf_attr_co2_max
                            label = res.getString(R.string.haf_descr_conn_eco_max)
                        }
                        1 -> {
                            icon = R.drawable.haf_attr_co2_high
                            label = res.getString(R.string.haf_descr_conn_eco_high)
                        }
                        2 -> {
                            icon = R.drawable.haf_attr_co2_medium
                            label = res.getString(R.string.haf_descr_conn_eco_medium)
                        }
                        3 -> {
                            icon = R.drawable.haf_attr_co2_low
                            label = res.getString(R.string.haf_descr_conn_eco_low)
                        }
                    }

                    // Put the drawable on the start side of the layout direction.
                    if (context.isRtl()) {
                        // The non-relative setter takes left, top, right and bottom, so in RTL the
                        // icon goes on the right to stay on the start side.
                        ecoView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
                    } else {
                        ecoView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
                    }
                    // set content description based upon the label and the number text
                    ecoView.contentDescription = res.getString(
                            R.string.haf_descr_conn_eco,
                            label,
                            ecoView.text)
                } else {
                    // Clearing the description keeps a hidden eco view from carrying text from an
                    // earlier connection.
                    ecoView.contentDescription = ""
                    ecoView.visibility = View.GONE
                }
            }
        }

        // A fresh stop-row binder is made on each call, and it receives the remembered walk-info
        // flag before its first update.
        infoBinder = ConnectionStopRow(context, this, connection, requestParams, addDepartureToWalkInfos)
        infoBinder!!.showSectionDetails = walkInfosVisible
        infoBinder!!.update()
        infoBinder!!.connection = connection
        if (products != null) {
            products!!.setConnection(connection, currentSectionIndex)
            findViewById<View>(R.id.stoptime_departure).minimumHeight = products!!.itemCount
            findViewById<View>(R.id.stoptime_arrival).minimumHeight = products!!.itemCount
        }
        if (upperMessageIds != null && upperMessageList != null) {
            val messageProvider = MessageContainerProvider.getInstance(context)
            // Message containers are looked up by the ids passed in; when the ids or the list view
            // are missing, no new adapter is created.
            upperMessageAdapter = NavigationMessageAdapter(context, connection, messageProvider.getContainer(upperMessageIds), connection)
            upperMessageList!!.setAdapter(upperMessageAdapter)
        }
        if (iconMessageIds != null) {
            val messageProvider = MessageContainerProvider.getInstance(context)
            messageIconAdapter = NavigationMessageAdapter(
                    context,
                    messageProvider.getContainer(iconMessageIds),
                    connection,
                    false)
            // The same container feeds both the navigation adapter, whose description is read
            // later, and an icon adapter handed to travelInfos.
            travelInfos!!.setMessageIconAdapters(
                    messageIconAdapter!!,
                    MessageIconAdapter(
                            context,
                            messageProvider.getContainer(iconMessageIds),
                            connection))
        }
        if (pushMessageIds != null && pushMessageList != null) {
            val messageProvider = MessageContainerProvider.getInstance(context)
            pushMessageAdapter = NavigationMessageAdapter(
                    context,
                    messageProvider.getContainer(pushMessageIds),
                    connection,
                    false)

            pushMessageList!!.setAdapter(pushMessageAdapter)
        }
        if (this.connection != null) {
            travelInfos!!.bindViews()
            // The range holds the first and last train section indices; without a range both
            // become -1 and the stop texts are hidden.
            val trainSections = ChecksumUtil.findTrainSectionRange(connection)
            val first = trainSections?.get(0) ?: -1
            val last = trainSections?.get(1) ?: -1
            infoBinder?.update()
            // The shown date combines the departure date with the departure stop's time.
            dateText.setText(StringUtils.getNiceDate(context, connection.departureDate.withTime(connection.departureStop.departureTime), false, DateFormatType.NORMAL))

            // Hide first and last stop text views if they make no sense.
            if (first != -1 && last != -1
                    && !(first == 0
                            && last == connection.sectionCount - 1
                            && (requestParams == null
                                    || (requestParams.start == null || requestParams.start?.name == connection.getSection(first).departure.location.name)
                                    && (requestParams.target == null || requestParams.target?.name == connection.getSection(last).arrival.location.name)))
            ) {
                // Stop names are shown unless the train range spans every section and the
                // request's start and target are either absent or match the first departure and
                // last arrival names. For example, sections walk, train, train give first = 1, so
                // the train's departure stop name is shown.
                firstStopText.setText(connection.getSection(first).departure.location.name)
                lastStopText.setText(connection.getSection(last).arrival.location.name)
            } else {
                firstStopText?.visibility = View.GONE
                lastStopText?.visibility = View.GONE
            }
            // Only the id MASTERCON-0 gets the master heading; every other id gets the
            // alternatives heading.
            if (connection.id == "MASTERCON-0") {
                idTypeText?.setText(R.string.haf_sot_master_head)
            } else {
                idTypeText?.setText(R.string.haf_sot_alternatives_head)
            }
            productsText?.let { prodTxt ->
                val prodlist = StringBuilder()
                var i = 0
                for (sec in connection.sections()) {
                    if (sec is IvSection && sec.type !== TalnolorDataTypes.IVGisType.WALK) continue
                    if (sec is JourneyCardData) {
                        prodlist.append(if (i > 0) " - " else "")
                        prodlist.append(sec.journey.product.lineNumber)
                        i++
                    }
                }
                prodTxt.text = prodlist.toString()
            }
            daychangeText?.let {
                val time = connection.arrivalStop.arrivalTime
                val minutes = time % 100
                // Reads the arrival time as an hhmm number and carries minutes of 60 or more into
                // the hours before dividing by 2400. For example, 2530 gives 1 day, and 2475 has
                // 75 minutes, becomes 2515 and also gives 1. 1815 gives 0, which leaves the text
                // empty.
                val dayc = (time + minutes / 60 * 100 - minutes / 60 * 60) / 2400
                if (dayc > 0) {
                    val dayCountText = "+" + resources.getQuantityString(R.plurals.haf_plural_days, dayc, dayc)
                    it.text = dayCountText
                } else {
                    it.text = ""
                }
            }
            // The icon is shown with showChangeIcon and hidden otherwise, so a later connection
            // set without showChangeIcon does not keep an earlier rating.
            if (sotIcon != null && showChangeIcon) {
                // Ratings without their own drawable fall back to the no-info icon.
                val changeIconId = when (connection.changeRating) {
                    TalnolorDataTypes.ChangeRating.GUARANTEED -> R.drawable.haf_sot_change_guaranteed
                    TalnolorDataTypes.ChangeRating.REACHABLE -> R.drawable.haf_sot_change_reachable
                    TalnolorDataTypes.ChangeRating.UNLIKELY -> R.drawable.haf_sot_change_unlikely
                    TalnolorDataTypes.ChangeRating.IMPOSSIBLE -> R.drawable.haf_sot_change_impossible
                    else -> R.drawable.haf_sot_change_noinfo
                }
                sotIcon?.let {
                    it.setImageDrawable(ContextCompat.getDrawable(context, changeIconId))
                    it.visibility = View.VISIBLE
                }
            } else {
                sotIcon?.visibility = View.GONE
            }
            // The instruction is changed only when the connection has extra info and the request
            // carries a journey; otherwise the view keeps its current text and visibility.
            sotInstructionText?.run {
                connection.extraInfo?.let { sot ->
                    this@ConnectionView.requestParams?.let { requestParams ->
                        if (requestParams.journey != null) {
                            when {
                                // Riding on in the train, or standing at an already passed stop,
                                // shows the first value.
                                sot.mode == TalnolorDataTypes.SotMode.IN_TRAIN || sot.mode == TalnolorDataTypes.SotMode.AT_PASSED_STOP -> {
                                    text = resources.getString(R.string.haf_sot_continue_in, sot.firstValue)
                                    visibility = View.VISIBLE
                                }
                                // At a change stop the second value is preferred over the third;
                                // if both are null, nothing changes.
                                sot.mode == TalnolorDataTypes.SotMode.AT_CHANGE_STOP -> {
                                    (sot.secondValue ?: sot.thirdValue)?.let { location ->
                                        text = resources.getString(R.string.haf_sot_change_at, location)
                                        visibility = View.VISIBLE
                                    }
                                }
                                else -> visibility = View.GONE
                            }
                        }
                    }
                }
            }
            val tariffData = externalLink
            // Button and divider show only when the attribute allows it and a tariff link was
            // built.
            if (showTariffButton && tariffData != null) {
                tariffDivider.setVisible(true)
                tariffButton.setVisible(true)
                tariffButton!!.let { button ->
                    button.text = tariffData.text
                    // The end-side drawable is looked up by name, with 'haf_' put before the
                    // link's icon name.
                    button.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            context.getDrawableByName("haf_" + tariffData.iconName),
                            null)
                }
            } else {
                tariffDivider.setVisible(false)
                tariffButton.setVisible(false)
            }
            // Built last, so all views and adapters above are already filled.
            contentDescription = buildContentDescription()
        }
    }

    /**
     * Shows or hides the S.O.T. heading.
     */
    fun setSotHintVisible(showHint: Boolean) {
        // Only toggles visibility; the heading text itself is chosen in setConnection.
        idTypeText.setVisible(showHint)
    }

    fun setTariffButtonClickListener(connectionSelectAndAction: ExternalLinkListener) {
        tariffButton.setOnClickListener(ViewClickListener(1, this, connectionSelectAndAction))
    }

    /**
     * Makes the text in the walk info TextViews single line and ellipsize.
     *
     * @param singleLineTextWalkInfo true for single line
     */
    fun setTextWalkInfosSingleLine(singleLineTextWalkInfo: Boolean) {
        // Single line truncates with an ellipsis at the end. Otherwise lines are unlimited and
        // ellipsizing is off, which undoes an earlier single-line call.
        if (singleLineTextWalkInfo) {
            walkInfosStartText?.run {
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
            walkInfosEndText?.run {
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
        } else {
            walkInfosStartText?.run {
                maxLines = Int.MAX_VALUE
                ellipsize = null
            }
            walkInfosEndText?.run {
                maxLines = Int.MAX_VALUE
                ellipsize = null
            }
        }
    }

    fun setTravelInfosFixLinesCount(lineCount: Int) {
        // Needs travelInfos in the layout, since it is dereferenced with !!.
        travelInfos!!.setFixLinesCount(lineCount)
    }

    /**
     * Takes effect at once on the views and the current stop-row binder, and is remembered for
     * binders created by later setConnection calls.
     */
    fun setWalkInfoVisible(visible: Boolean) {
        walkInfosVisible = visible
        walkInfosStartText?.visibility = if (visible) View.VISIBLE else View.GONE
        walkInfosEndText?.visibility = if (visible) View.VISIBLE else View.GONE
        infoBinder?.run {
            showSectionDetails = visible
            update()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
