/*
 * Renders one section of a connection as an expandable row. setSection fills the icon, product and
 * direction text, operator, travel info, message lists, frequency and altitude views from the
 * section. setExpanded switches between the collapsed and expanded message lists, the
 * partial-search button, the travel-info block and a web-based height profile. Each child's
 * visibility drives buildContentDescription, so both setters rebuild the accessibility text only
 * after every visibility is final. For IvSection sections with GIS data, an embedded MapScreen
 * preview is created lazily and refreshed through a main-thread Handler on attach, visibility
 * change and rebind, and only while expanded.
 */
package de.talnolor.ui.view

import de.talnolor.app.MainConfig
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import de.talnolor.android.R
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.postValue
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.ui.view.perl.PerlView
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.StringUtils
import de.talnolor.utils.VIEW_VISIBILITY
import de.talnolor.utils.generateViewId
import de.talnolor.utils.setText
import de.talnolor.utils.setTextAppearance
import de.talnolor.utils.setVisible
import de.talnolor.utils.WebContentUtils
import de.talnolor.utils.livedata.observeNextEvent

import ellazo.ProductTextProvider
import ellazo.SpannableProvider
import ellazo.JourneyCardData
import ellazo.PartialSearchOptions
import ellazo.PreviewMapEventObserver
import ellazo.MapDataUpdater
import ellazo.IvSection
import ellazo.ViewCompatHelper
import ellazo.NavigationMessageAdapter
import ellazo.PartialSearchClickListener
import ellazo.Connection
import ellazo.AccessibilityText
import ellazo.MapDataStyling
import ellazo.CachedDrawableSpan
import ellazo.HeightProfileWebViewClient
import ellazo.HeightProfileWebChromeClient
import ellazo.PreviewMapRunnable
import ellazo.ProfileHeightUrlProvider
import ellazo.Section
import ellazo.MessageContainer2
import ellazo.MessageContainerProvider

/**
 * Small components that displays details about one products.
 * Shows a product, and a journey of this product.
 */
open class ProductLineView(context: Context, attrs: AttributeSet?) : ExpandableView(context, attrs) {

    /**
     * Holds the constructor's context; getActivity unwraps it to find the hosting activity, and
     * the text builders resolve strings through it.
     */
    private var context: Context = context
    val perlView: PerlView?
    private val productIcon: ImageView?
    private val productText: TextView?
    private val signetView: ProductSignetView?
    private val directionView: TextView?
    private val operatorView: TextView?
    private val travelInfosView: TextView?
    val rightActionButton: ImageButton?
    private val upperMessageList: CustomListView?
    private val lowerMessageList: CustomListView?
    private val iconizedMessageList: CustomListView?
    private val transferIcon: ImageView?
    private val transferNameView: TextView?
    private val cycleView: TextView?
    private val travelInfosLayout: View?
    private val positiveAltitudeView: TextView?
    private val negativeAltitudeView: TextView?
    private val maximumAltitudeView: TextView?
    private val minimumAltitudeView: TextView?
    private val partialSearchButton: TextView?
    private val walkPreviewView: View?
    @JvmField var walkPreviewId = 0
    /**
     * Created on first need by updatePreviewMap and reused for every later refresh of this row.
     */
    @JvmField var previewMapScreen: MapScreen? = null
    internal var previewMapClickListener: OnClickListener? = null
    var previewMapContentDescription: String? = null
    internal var productResources: PartialSearchOptions
    /**
     * The three adapters are created in setSection only when their list view exists in the
     * inflated layout, so each may stay null; buildContentDescription skips null ones.
     */
    private var collapsedAdapter: NavigationMessageAdapter<MessageContainer2>? = null
    private var expandedAdapter: NavigationMessageAdapter<MessageContainer2>? = null
    private var journeyInfoAdapter: NavigationMessageAdapter<MessageContainer2>? = null
    /**
     * Built in setSection from the bound section; setExpanded dereferences it with !!, so
     * setExpanded may only be called after setSection.
     */
    private var sectionModel: ProfileHeightUrlProvider? = null
    internal var partialSearchListener: PartialSearchListener? = null
    private var showBottomDivider = false
    /**
     * Mirrors the last setExpanded value; setSection, updatePreviewMap and buildContentDescription
     * read it to pick the message list, the preview state and the adapter description that apply.
     */
    private var expanded = false

    @JvmField
    var section: Section? = null
    @JvmField
    var connectionContext: Connection? = null
    /**
     * Section for which showPreviewMap last pushed map data; compared by identity, so a different
     * object with equal content still triggers a reload.
     */
    private var lastPreviewSection: Section? = null
    private val previewObserver = PreviewMapEventObserver(2, this)
    /**
     * Main-looper handler that defers preview-map work until the current attach, detach or
     * visibility callback has returned.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        // Inflates with attachToRoot true, so every lookup below searches this row's own children;
        // all are typed nullable and used through safe calls, so a layout may leave any of them
        // out.
        LayoutInflater.from(context).inflate(R.layout.haf_view_product_line, this, true)
        perlView = findViewById(R.id.perl)
        productIcon = findViewById(R.id.image_product_icon)
        productText = findViewById(R.id.text_product)
        signetView = findViewById(R.id.text_line_name)
        directionView = findViewById(R.id.text_direction)
        operatorView = findViewById(R.id.text_operator)
        travelInfosView = findViewById(R.id.text_product_infos)
        rightActionButton = findViewById(R.id.button_right_action)
        upperMessageList = findViewById(R.id.rt_upper_message_list)
        lowerMessageList = findViewById(R.id.rt_lower_message_list)
        iconizedMessageList = findViewById(R.id.rt_iconized_message_list)
        transferIcon = findViewById(R.id.image_product_icon_transfer)
        transferNameView = findViewById(R.id.text_product_name_transfer)
        cycleView = findViewById(R.id.text_product_cycle)
        travelInfosLayout = findViewById(R.id.layout_connection_travel_infos)
        positiveAltitudeView = findViewById(R.id.text_connection_positive_altitude)
        negativeAltitudeView = findViewById(R.id.text_connection_negative_altitude)
        maximumAltitudeView = findViewById(R.id.text_connection_maximum_altitude)
        minimumAltitudeView = findViewById(R.id.text_connection_minimum_altitude)
        partialSearchButton = findViewById<TextView?>(R.id.button_partial_search)?.apply {
            setOnClickListener(PartialSearchClickListener(1, this@ProductLineView))
        }
        walkPreviewView = findViewById(R.id.map_walk_preview)
        if (walkPreviewView != null) {
            // Replaces the layout id with a freshly generated one, so lookups by walkPreviewId
            // address this row's container and not a sibling row inflated from the same layout.
            walkPreviewId = generateViewId()
            walkPreviewView.id = walkPreviewId
        }
        productResources = PartialSearchOptions(context)
        // Reads android:clickable from the XML attributes; when it is absent the row defaults to
        // clickable, and the typed array is recycled even if reading fails.
        val a = context.theme.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.clickable), 0, 0)
        try {
            isClickable = a.getBoolean(0, true)
        } finally {
            a.recycle()
        }
    }

    /**
     * True only when all of these hold: the DETAILS_SHOW_WALK_PREVIEW_MAP flag (default true), an
     * IvSection, the container still found under walkPreviewId, GIS data with context, and GIS
     * data that is complete or has at least one segment. Example: incomplete data with zero
     * segments gives false.
     */
    fun shouldShowWalkPreview(): Boolean {
        // Returns false when no section has been set yet.
        val gis = section?.getGisData() ?: return false
        return MainConfig.instance.getBoolean("DETAILS_SHOW_WALK_PREVIEW_MAP", true)
                && section is IvSection
                && findViewById<View?>(walkPreviewId) != null
                && gis.hasGisContext
                && (gis.complete || gis.segments.isNotEmpty())
    }

    /**
     * Builds the accessibility text from the section header, then the journey direction, then
     * whichever child views are currently VISIBLE. Callers must therefore call it only after all
     * visibilities are set.
     */
    fun buildContentDescription(): SpannableStringBuilder {

        val section = section
        val resources: Resources = context.resources

        val contentDescriptionSection = StringBuilder()
        val isJourneyCardData = section is JourneyCardData
        // JourneyCardData sections are prefixed with the section-prefix string; the following
        // space is appended in every case, so other sections start with a space.
        if (isJourneyCardData) {
            contentDescriptionSection.append(resources.getString(de.talnolor.common.R.string.haf_descr_section_prefix_block))
        }
        contentDescriptionSection.append(" ")

        val topLine = StringUtils.getConSectionHeaderText(context, section)
        contentDescriptionSection.append(AccessibilityText.format(topLine))

        if (isJourneyCardData) {
            val journeyDirection =
                StringUtils.getJourneyDirection(context, section as JourneyCardData?)
            val rightArrow: String =
                resources.getString(de.talnolor.common.R.string.haf_arrow_right)
            val rightArrowDescription =
                " " + resources.getString(de.talnolor.common.R.string.haf_descr_arrow_right) + " "

            // The arrow glyph is replaced by its spoken word padded with spaces. If the arrow
            // string were "→" and its description "to", "Central → Airport" would read "Central
            // to  Airport".
            if (journeyDirection != null && journeyDirection.isNotEmpty()) {
                contentDescriptionSection.append("; ").append(
                    journeyDirection.replace(rightArrow, rightArrowDescription)
                )
            }
        }

        // The header part is plain text; from here on the builder only gains text from visible
        // views and adapter descriptions.
        val ssb = SpannableStringBuilder(contentDescriptionSection.toString())

        operatorView?.apply {
            if (visibility == View.VISIBLE) {
                ssb.append("; ").append(this.text)
            }
        }

        travelInfosView?.apply {
            if (visibility == View.VISIBLE) {
                ssb.append("; ").append(
                    StringUtils.getTravelInfos(this@ProductLineView.context, section, true, true, false, false)
                )
            }
        }

        // The journey-info description is appended with no "; " separator before it, unlike the
        // surrounding parts.
        journeyInfoAdapter?.apply {
            ssb.append(this.getDescription())
        }

        cycleView?.apply {
            if (visibility == View.VISIBLE) {
                ssb.append("; ").append(this.text)
            }
        }

        // Only the adapter matching the current state is described. The collapsed adapter is used
        // when not expanded, the expanded one otherwise, and neither is used if the matching one
        // is null.
        if (!expanded && collapsedAdapter != null) {
            ssb.append("; ").append(collapsedAdapter!!.getDescription())
        } else if (expanded && expandedAdapter != null) {
            ssb.append("; ").append(expandedAdapter!!.getDescription())
        }

        // The altitude texts follow directly, with no "; " before them, in the order positive,
        // negative, minimum, maximum. Each is followed by ", ", except the last, which gets a
        // space.
        positiveAltitudeView?.apply {
            if (visibility == View.VISIBLE) {
                ssb.append(this.text).append(", ")
            }
        }
        negativeAltitudeView?.apply {
            if (visibility == View.VISIBLE) {
                ssb.append(this.text).append(", ")
            }
        }
        minimumAltitudeView?.apply {
            if (visibility == View.VISIBLE) {
                ssb.append(this.text).append(", ")
            }
        }
        maximumAltitudeView?.apply {
            if (visibility == View.VISIBLE) {
                ssb.append(this.text).append(" ")
            }
        }

        return ssb
    }

    /**
     * Returns true, if the details section of the view has some more content, which is
     * not shown in the collapsed state.
     */
    fun hasDetailsContent(): Boolean {
        // Because && binds tighter than ||, there are three alternatives: the walk preview
        // applies; both lists have adapters whose counts differ; or partial search is available in
        // either direction. Example: 2 collapsed and 3 expanded messages give true; 2 and 2 give
        // false unless one of the other alternatives holds.
        return shouldShowWalkPreview() || (
                lowerMessageList != null
                        && lowerMessageList.adapter != null
                        && upperMessageList != null
                        && upperMessageList.adapter != null
                        && lowerMessageList.adapter.getCount() != upperMessageList.adapter.getCount()
                        || section != null && (section!!.isPartialSearchAvailable(true) || section!!.isPartialSearchAvailable(false))
                )
    }

    fun showPreviewMap(screen: MapScreen) {
        // Skips reloading when the same section object is already shown in the preview.
        if (lastPreviewSection === section) {
            return
        }
        // The map is put into a non-interactive preview state before the data update.
        // lastPreviewSection is recorded before the update, so a repeated call returns early.
        val viewModel = MapViewModel.forScreen(getActivity(), screen)
        postValue(viewModel.mapGesturesEnabled, false)
        lastPreviewSection = section
        // connectionContext must already have been set by setSection; the !! throws otherwise.
        viewModel.updateMap(connectionContext, connectionContext!!, MapDataStyling(), MapDataUpdater(this, viewModel))
        postValue(viewModel.previewMode, true)
        // previewMapContentDescription must be assigned before this call, or the !! throws.
        postValue(viewModel.previewModeDescription, previewMapContentDescription!!)

        // Subscribes previewObserver to only the next click event from the preview map's view
        // model.
        viewModel.clickEvent.observeNextEvent(screen, observer = previewObserver)
    }

    /**
     * Accepts the context itself or one ContextWrapper level around an AppCompatActivity. A
     * context wrapped twice, or one with no activity, ends in IllegalStateException.
     */
    fun getActivity(): AppCompatActivity {
        var context = context
        if (context is AppCompatActivity) {
            return context
        }
        if (context is ContextWrapper) {
            context = context.getBaseContext()
            if (context is AppCompatActivity) {
                return context
            }
        }
        throw IllegalStateException("This view can only be displayed in an AppCompatActivity as it requires handling fragments internally")
    }

    /**
     * Shows and refreshes the walk preview only when shouldShowWalkPreview holds and the row is
     * expanded, attached, VISIBLE and has the container. If the preview applies but the row is
     * detached or hidden, the container keeps its current visibility. Otherwise the container is
     * set to GONE.
     */
    fun updatePreviewMap() {
        if (shouldShowWalkPreview() && expanded) {
            if (isAttachedToWindow && visibility == View.VISIBLE && walkPreviewView != null) {
                if (previewMapScreen == null) {
                    previewMapScreen = MapScreen.newInstance("preview")
                }
                walkPreviewView.visibility = View.VISIBLE
                val fragment = previewMapScreen!!
                // The preview update is posted to the main handler instead of running inline, so
                // it happens after the current callback or bind completes.
                handler.post(PreviewMapRunnable(1, this, fragment))
            }
        } else {
            walkPreviewView?.visibility = View.GONE
        }
    }

    /**
     * Final, so subclasses cannot skip the preview refresh tied to attach, detach and visibility
     * changes.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updatePreviewMap()
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detach work is also posted, so it runs after super.onDetachedFromWindow has returned.
        handler.post(PreviewMapRunnable(this))
    }

    final override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updatePreviewMap()
    }

    /**
     * Collapsed state shows only the upper message list; expanded state shows only the lower one.
     * Either list is shown only when its adapter has at least one item.
     */
    override fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        if (expanded) {
            upperMessageList?.visibility = View.GONE
            lowerMessageList?.apply {
                if (adapter != null && adapter.getCount() > 0) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            travelInfosLayout?.visibility = View.VISIBLE
            // The partial-search button appears only when expanded and the section offers partial
            // search in at least one direction; a null section hides it.
            partialSearchButton.setVisible(section?.let {
                it.isPartialSearchAvailable(true) || it.isPartialSearchAvailable(false)
            } == true)
        } else {
            upperMessageList?.apply {
                if (adapter != null && adapter.getCount() > 0) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            lowerMessageList?.visibility = View.GONE
            travelInfosLayout?.visibility = View.GONE
            partialSearchButton.setVisible(false)
        }

        // Requires setSection first. The height profile applies only to IvSection with a non-empty
        // profile URL. BIKE is shown unless the height-profile mode is 1, WALK unless it is 2, and
        // other types never. Example: mode 1 shows walks only, mode 2 bikes only, mode 0 both.
        val showHeightProfile = sectionModel!!.let {
            val section = it.section ?: return@let false
            if (section is IvSection) {
                val showHeightProfileWithGisType =
                    when (section.getType()) {
                        TalnolorDataTypes.IVGisType.BIKE -> MainConfig.instance.getHeightProfileMode() != 1
                        TalnolorDataTypes.IVGisType.WALK -> MainConfig.instance.getHeightProfileMode() != 2
                        else -> false
                    }
                showHeightProfileWithGisType && !TextUtils.isEmpty(it.buildProfileHeightUrl())
            } else false
        }

        if (showHeightProfile) {
            if (expanded) {
                // Making the stub visible inflates it on first expansion; the container is then
                // shown as well.
                findViewById<View>(R.id.viewstub_height_profile).setVisible(true)
                findViewById<View>(R.id.container_height_profile).setVisible(true)

                val webview: WebView? = findViewById(R.id.webview_height_profile)
                webview?.apply {
                    // Configures the WebView with JavaScript, DOM storage and multi-window
                    // support, its clients and a visible progress indicator before loading.
                    this.settings.javaScriptEnabled = true
                    this.settings.domStorageEnabled = true
                    this.settings.setSupportMultipleWindows(true)
                    this.webViewClient = HeightProfileWebViewClient(this@ProductLineView, this@ProductLineView.context)
                    this.webChromeClient = HeightProfileWebChromeClient()
                    (this@ProductLineView.findViewById<View>(R.id.progress_height_profile)).setVisible(true)
                    // The profile URL is loaded again on every expansion, not only the first.
                    this.loadUrl(sectionModel!!.buildProfileHeightUrl())
                }
            } else {
                // On collapse only the container is hidden; the WebView and its loaded page stay
                // inflated.
                findViewById<View>(R.id.container_height_profile).setVisible(false)
            }
        }

        // Both dividers switch colour with the state. Their visibility is set only in setSection.
        findViewById<View?>(R.id.divider_bottom)?.setBackgroundResource(if (expanded) R.color.haf_divider_expanded else R.color.haf_divider_collapsed)
        findViewById<View?>(R.id.divider_bottom_start)?.setBackgroundResource(
            if (expanded) R.color.haf_divider_expanded else R.color.haf_divider_collapsed
        )

        // Rebuilt last, because it reads the visibilities changed above and the new expanded flag.
        contentDescription = buildContentDescription()
    }

    fun setPartialSearchListener(listener: PartialSearchListener?) {
        partialSearchListener = listener
    }

    fun setPreviewMapClickListener(listener: OnClickListener?) {
        previewMapClickListener = listener
    }

    fun setRightCommandButtonBackground(drawable: Drawable?) {
        rightActionButton?.let {
            it.background = drawable
        }
    }

    fun setRightCommandButtonClickable(z: Boolean) {
        rightActionButton?.setClickable(z)
    }

    fun setRightCommandButtonDescription(s: String?) {
        rightActionButton?.contentDescription = s
    }

    fun setRightCommandButtonIcon(iconRes: Int) {
        rightActionButton?.apply {
            // -1 hides the button with INVISIBLE, so it keeps its layout space; any other value is
            // used as a drawable resource and shows the button.
            if (iconRes == -1) {
                visibility = View.INVISIBLE
            } else {
                setImageResource(iconRes)
                visibility = View.VISIBLE
            }
        }
    }

    fun setRightCommandButtonListener(listener: OnClickListener?) {
        rightActionButton?.setOnClickListener(listener)
    }

    /**
     * Binds a section and its connection. Call order inside matters: adapters are created before
     * the message-list visibilities are set, every child is set before updatePreviewMap, and the
     * content description comes last.
     */
    fun setSection(newSection: Section, connection: Connection) {
        section = newSection
        connectionContext = connection
        // Replaced on every bind, so setExpanded always evaluates the height profile for the
        // current section.
        sectionModel = ProfileHeightUrlProvider(newSection)
        val messageConfig = MessageContainerProvider.getInstance(context)
        upperMessageList?.apply {
            collapsedAdapter = NavigationMessageAdapter(this@ProductLineView.context, connection,
                messageConfig.getContainer("ConnectionDetailsSectionClosed"), newSection as? MessageContainer2)
            setAdapter(collapsedAdapter)
        }
        lowerMessageList?.apply {
            expandedAdapter = NavigationMessageAdapter(this@ProductLineView.context, connection,
                messageConfig.getContainer("ConnectionDetailsSectionOpened"), newSection as? MessageContainer2)
            setAdapter(expandedAdapter)
        }
        iconizedMessageList?.apply {
            journeyInfoAdapter = NavigationMessageAdapter(this@ProductLineView.context,
                messageConfig.getContainer("ConnectionDetailsJourneyInfo"), newSection as? MessageContainer2, false)
            setAdapter(journeyInfoAdapter)
        }

        val productResourceProvider = ProductResourceProvider(context, newSection)
        productIcon?.apply {
            // The bitmap is requested at the maximum product-icon height in pixels.
            val iconSize = this@ProductLineView.context.resources
                .getDimensionPixelSize(R.dimen.haf_journey_details_product_icon_maxheight)
            val bitmap = productResourceProvider.getBitmap(iconSize)

            setImageBitmap(bitmap)
        }

        // Divider visibility comes from showBottomDivider as it is at this moment, and its colour
        // from the current expanded state.
        findViewById<View?>(R.id.divider_bottom)?.apply {
            visibility = if (showBottomDivider) View.VISIBLE else View.GONE
            setBackgroundResource(if (expanded) R.color.haf_divider_expanded else R.color.haf_divider_collapsed)
        }
        findViewById<View?>(R.id.divider_bottom_start)?.apply {
            val attrs = this@ProductLineView.context.obtainStyledAttributes(intArrayOf(R.attr.perlDividerStartVisibility))
            // The start divider uses the theme's perlDividerStartVisibility, index 2 into
            // VIEW_VISIBILITY when unset. It shows only if the mapped value is VISIBLE and
            // showBottomDivider is set.
            val startVisibility = VIEW_VISIBILITY[attrs.getInteger(0, 2)]
            this.setVisible(showBottomDivider && startVisibility == View.VISIBLE)
            attrs.recycle()

            setBackgroundResource(if (expanded) R.color.haf_divider_expanded else R.color.haf_divider_collapsed)
        }

        // apply returns productText itself, so the signetView branch after ?: runs only when the
        // layout has no productText view.
        productText?.apply {
            val viewContext = this@ProductLineView.context
            val operator = section
            val string: SpannableProvider = ProductTextProvider(viewContext, operator)
            val builder = SpannableStringBuilder()
            string.appendTo(builder)

            val length = builder.length
            if (builder.length != length) {
                builder.insert(length, "\u00a0")
            }
            // After the product text and a space, an arrow span and the direction follow only when
            // the journey direction is non-empty; other sections get no arrow.
            builder.append(" ")
            val journeyDirection = if (operator is JourneyCardData) StringUtils.getJourneyDirection(
                operator
            ) else ""
            if (!TextUtils.isEmpty(journeyDirection)) {
                // The span's underlying text is the spoken arrow description, so screen readers
                // read a word while the drawable is drawn in its place.
                builder.append(
                    viewContext.getString(R.string.haf_descr_arrow_right),
                    CachedDrawableSpan(R.drawable.haf_ic_direction_to, viewContext),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.append("\u00a0")
                builder.append(
                    if (operator is JourneyCardData) StringUtils.getJourneyDirection(
                        operator
                    ) else ""
                )
            }
            text = builder
        } ?: signetView?.apply {
            // Only JourneyCardData and IvSection change anything here. Journeys show the product
            // signet and direction text; IvSection hides the signet and shows the header with the
            // stop-walk text style. Both hide the arrow image.
            section?.also { section ->
                if (section is JourneyCardData) {
                    setProductAndVisibility(section.journey.product)
                    this@ProductLineView.findViewById<View>(R.id.image_arrow).visibility = View.GONE
                    directionView.setText(StringUtils.getJourneyDirection(
                            this@ProductLineView.context, section as JourneyCardData?, true
                        )
                    )
                } else if (section is IvSection) {
                    visibility = View.GONE
                    this@ProductLineView.findViewById<View>(R.id.image_arrow).visibility = View.GONE
                    directionView?.apply {
                        text = StringUtils.getConSectionHeaderText(this@ProductLineView.context, this@ProductLineView.section)
                        directionView.setTextAppearance(R.style.HaCon_Widget_Stop_Walk)
                    }
                }
            }
        }

        operatorView?.apply {
            // The operator line is filled only for JourneyCardData when
            // CONNECTION_DETAILS_SHOW_OPERATOR is set (default false). The name becomes a link to
            // the operator's URL, and the view is hidden when the resulting text is empty.
            if (section is JourneyCardData && MainConfig.instance.getBoolean("CONNECTION_DETAILS_SHOW_OPERATOR", false)) {
                val operator = (section as JourneyCardData?)!!.journey.product.operator
                val operatorText = operator?.name
                if (operator != null && operatorText != null) {
                    val text = this@ProductLineView.context.getString(
                        R.string.haf_operator,
                        WebContentUtils.asHref(operatorText, operator.url)
                    )
                    WebContentUtils.setHtmlText(this, text)
                } else {
                    text = null
                }

                this.setVisible(!TextUtils.isEmpty(text))
            }
        }

        travelInfosView?.apply {
            // Travel info is set and shown only for JourneyCardData; for other sections this view
            // is not touched here.
            if (section is JourneyCardData) {
                text = StringUtils.getTravelInfos(this@ProductLineView.context, section, true, true, false, true)
                visibility = View.VISIBLE
            }
        }

        // Both transfer views are hidden, but only when both exist in the layout.
        transferIcon?.apply {
            transferNameView?.also {
                visibility = View.GONE
                it.visibility = View.GONE
            }
        }

        // Same rule as setExpanded: the upper list shows only while collapsed and the lower only
        // while expanded, each only with at least one item.
        upperMessageList?.apply {
            if (adapter != null && adapter.getCount() > 0 && !expanded) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        lowerMessageList?.apply {
            if (adapter != null && adapter.getCount() > 0 && expanded) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        // The iconized journey-info list ignores the expanded state and shows whenever its adapter
        // has items.
        iconizedMessageList?.apply {
            if (adapter != null && adapter.getCount() > 0) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        cycleView?.apply {
            // The frequency line is hidden when the computed text is empty or null.
            val text = StringUtils.getProductFrequencyText(this@ProductLineView.context, section)
            this.text = text
            this.visibility =
                if (TextUtils.isEmpty(text)) GONE else VISIBLE
        }

        // section was set at the top of this method, so the !! holds. Every altitude value is
        // shown only for IvSection and only when non-null.
        section!!.getGisData().altitudeInfo.let { info ->
            positiveAltitudeView?.apply {
                // toInt() drops any fraction toward zero for a fractional type, so 123.7 is
                // formatted as 123.
                val positiveAltitude = info.positive
                if (section is IvSection && positiveAltitude != null) {
                    val viewContext = this@ProductLineView.context
                    text =
                        viewContext.getString(R.string.haf_positive_altitude, StringUtils.getFormattedAltitude(
                            viewContext, positiveAltitude.toInt()
                        ))
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            negativeAltitudeView?.apply {
                val negativeAltitude = info.negative
                if (section is IvSection && negativeAltitude != null) {
                    val viewContext = this@ProductLineView.context
                    text =
                        viewContext.getString(R.string.haf_negative_altitude, StringUtils.getFormattedAltitude(
                            viewContext, negativeAltitude.toInt()
                        ))
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            maximumAltitudeView?.apply {
                val maximumAltitude = info.max
                if (section is IvSection && maximumAltitude != null) {
                    val viewContext = this@ProductLineView.context
                    text =
                        viewContext.getString(R.string.haf_maximum_altitude, StringUtils.getFormattedAltitude(
                            viewContext, maximumAltitude.toInt()
                        ))
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            minimumAltitudeView?.apply {
                val minimumAltitude = info.min
                if (section is IvSection && minimumAltitude != null) {
                    val viewContext = this@ProductLineView.context
                    text =
                        viewContext.getString(R.string.haf_minimum_altitude, StringUtils.getFormattedAltitude(
                            viewContext, minimumAltitude.toInt()
                        ))
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }

        // Runs after all content is set, so the walk-preview decision sees the new section and its
        // GIS data.
        updatePreviewMap()

        // Built last, because it reads the visibilities assigned above.
        contentDescription = buildContentDescription()
    }

    /**
     * Only stored. Dividers read it in setSection, so it must be set before setSection to take
     * effect.
     */
    fun setShowBottomDivider(show: Boolean) {
        showBottomDivider = show
    }

    interface PartialSearchListener

    companion object {
        @JvmField
        val DEFAULT_INT = 0
    }
}
