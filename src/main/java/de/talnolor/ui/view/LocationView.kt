/*
 * A location list cell that inflates its layout, wires the favourite star and reads optional XML
 * style flags, then binds to a BoardItem through six LiveData observers tied to a LifecycleOwner.
 * setViewModel removes the old observers, stores the item, registers against the owner found on
 * the view tree and posts a follow-up action through runOnUiThread. Window attach re-registers
 * against the current tree owner, and window detach removes every observer. The lifecycleOwner
 * field marks whether observers are registered. The accessibility content description joins title,
 * distance, favourite state, transport lines, realtime text and subtitle, and is rebuilt after
 * display or favourite changes.
 */
package de.talnolor.ui.view

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import de.talnolor.common.R
import de.talnolor.data.GeoPoint
import de.talnolor.utils.runOnUiThread
import de.talnolor.utils.extendClickArea
import de.talnolor.utils.setVisible
import ellazo.BoardItem
import ellazo.BooleanObserverFactory
import ellazo.EventProvider
import ellazo.LocationFavoriteListener
import ellazo.LocationViewInitAction
import ellazo.PointObserverFactory
import ellazo.SpannableTextSource
import ellazo.ViewLifecycleOwnerLookup
import ellazo.toggleFavorite

open class LocationView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        // Property initializers run before a secondary constructor body, so the observers and
        // descriptionSuppressed already exist when initViews runs.
        this.initViews(null)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet
    ) {
        this.initViews(attributeSet)
    }


    lateinit var locationIconView: ImageView
    lateinit var titleView: TextView
    lateinit var subtitleView: TextView
    lateinit var productsView: LocationProductsView
    lateinit var productSpacer: Space
    lateinit var realtimeHeaderIconList: CustomListView
    lateinit var nextIconView: ImageView
    lateinit var favoriteAndDistanceView: FavoriteAndDistanceView
    lateinit var realtimeHeaderList: CustomListView
    lateinit var realtimeFooterList: CustomListView
    /**
     * When set, updateContentDescription casts it to SpannableTextSource and appends its
     * description, so a provider of another type throws ClassCastException there.
     */
    var descriptionProvider: EventProvider? = null
    lateinit var bottomDivider: View
    lateinit var mapFlyoutCloseButton: ImageButton

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration only happens if a view model is already set and the owner differs from the
        // current one; otherwise this call changes nothing.
        attachLifecycleOwner(ViewLifecycleOwnerLookup.findViewTreeLifecycleOwner(this))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the observers clears lifecycleOwner, so a later attach registers them again
        // instead of being skipped as the same owner.
        detachObservers()
    }

    fun setViewModel(vm: BoardItem?) {
        // Before the view is attached the lookup may yield null; attachLifecycleOwner then returns
        // early and the observers are added in onAttachedToWindow.
        setViewModel(vm, ViewLifecycleOwnerLookup.findViewTreeLifecycleOwner(this))
    }

    /**
     * When true, the content description is only the title text, with no distance, products,
     * realtime or subtitle parts.
     */
    var descriptionSuppressed = false

    fun initViews(attributeSet: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.haf_location_cell, this, true).let {
            locationIconView = it.findViewById(R.id.image_location_icon)
            titleView = it.findViewById(R.id.text_location_name)
            subtitleView = it.findViewById(R.id.text_location_subtitle)
            productsView = it.findViewById(R.id.text_location_products)
            productSpacer = it.findViewById(R.id.location_product_view_spacer)
            realtimeHeaderIconList = it.findViewById(R.id.rt_location_header_message_icon_list)
            nextIconView = it.findViewById(R.id.image_next_icon)
            favoriteAndDistanceView = it.findViewById(R.id.location_compass_favorite)
            realtimeHeaderList = it.findViewById(R.id.rt_location_header_message_list)
            realtimeFooterList = it.findViewById(R.id.rt_location_footer_message_list)
            bottomDivider = it.findViewById(R.id.divider_bottom)
            mapFlyoutCloseButton = it.findViewById(R.id.image_map_flyout_close)
        }
        favoriteAndDistanceView.setFavoriteStatusChangedListener(LocationFavoriteListener(this))
        // the star marks the main mast of a location that may be a favourite, or takes the mark back
        favoriteAndDistanceView.favoriteButton.setOnClickListener { button ->
            viewModel?.takeIf { it.isMainMastFavorable }?.let { toggleFavorite(button, it.location.getMainMastOrThis(), true) }
        }
        // Enlarges the star's touch area inside the favourite widget by the configured dimension.
        extendClickArea(
            favoriteAndDistanceView.favoriteButton,
            favoriteAndDistanceView,
            resources.getDimensionPixelSize(R.dimen.haf_favorite_button_click_radius_extension)
        )
        // Style flags are read only when inflated from XML; otherwise the layout's own values
        // stay. Defaults are: plain title, at most 2 lines, star shown and icon shown.
        attributeSet?.let {
            context.theme.obtainStyledAttributes(
                it,
                R.styleable.LocationView,
                0,
                0
            ).apply {
                try {
                    val titleIsBold = getBoolean(R.styleable.LocationView_titleTextStyleBold, false)
                    titleView.typeface = if (titleIsBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                    titleView.maxLines = getInt(R.styleable.LocationView_titleTextMaxLines, 2)
                    setFavoriteButtonVisible(getBoolean(R.styleable.LocationView_favoriteButtonVisible, true))
                    locationIconView.setVisible(getBoolean(R.styleable.LocationView_locationIconVisible, true)
                    )
                } finally {
                    // Recycling in finally returns the typed array even if reading an attribute
                    // throws.
                    recycle()
                }
            }
        }
        // At this point the title holds only layout text, so the first description is short until
        // data arrives.
        updateContentDescription()
    }

    internal var viewModel: BoardItem? = null
    /**
     * Non-null exactly while the observers are registered; detachObservers uses it as its flag.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    private val titleObserver =
        Observer { value: CharSequence? -> this@LocationView.titleView.text = value }
    private val subtitleObserver =
        Observer { value: CharSequence? -> this@LocationView.subtitleView.text = value }
    private val drawableObserver =
        Observer { value: Drawable? ->
            this@LocationView.locationIconView.setImageDrawable(value)
            (this@LocationView.productSpacer).setVisible(value != null && locationIconView.visibility == View.VISIBLE
            )
        }
    private val boolObserver =
        Observer { visibility: Boolean ->
            (this@LocationView.mapFlyoutCloseButton).setVisible(visibility
            )
        }
    private val pointObserver = PointObserverFactory(this)

    /** The star shows whether the location's main mast is a favourite. */
    private val favoriteObserver = BooleanObserverFactory(2, this)

    fun attachLifecycleOwner(owner: LifecycleOwner?) {
        val vm = viewModel
        // Returning on the same owner prevents registering the same observer objects twice.
        if (vm == null || owner == null || owner === lifecycleOwner) {
            return
        }
        // Removes registrations made for a previous owner before switching, so the item never
        // feeds two owners.
        detachObservers()
        lifecycleOwner = owner
        vm.getTitleLive().observe(owner, titleObserver)
        vm.getDescriptionLive().observe(owner, subtitleObserver)
        vm.getDrawableLive().observe(owner, drawableObserver)
        vm.closeButtonVisible.observe(owner, boolObserver)
        vm.currentPositionData.observe(owner, pointObserver)
        vm.favoriteData.observe(owner, favoriteObserver)
    }

    fun detachObservers() {
        if (lifecycleOwner == null) return
        lifecycleOwner = null
        // Safe to assert because setViewModel detaches before replacing viewModel, so a non-null
        // lifecycleOwner always comes with the item it was registered on.
        val vm = viewModel!!
        vm.getTitleLive().removeObserver(titleObserver)
        vm.getDescriptionLive().removeObserver(subtitleObserver)
        vm.getDrawableLive().removeObserver(drawableObserver)
        vm.closeButtonVisible.removeObserver(boolObserver)
        vm.currentPositionData.removeObserver(pointObserver)
        vm.favoriteData.removeObserver(favoriteObserver)
    }

    fun setFavoriteButtonVisible(visible: Boolean) {
        favoriteAndDistanceView.setShowFavorite(visible)
        // The widget stays visible while arrow or distance is shown. For example, visible false,
        // arrow GONE and distance VISIBLE keeps it on screen with the star hidden.
        favoriteAndDistanceView.setVisible(visible || favoriteAndDistanceView.arrowView.visibility != View.GONE || favoriteAndDistanceView.distanceView.visibility != View.GONE
        )
    }

    fun updateContentDescription() {
        val name = titleView.text.toString()
        var contDesc: CharSequence = name
        if (!descriptionSuppressed) {
            // The current-position entry is described by its name alone, and its star's
            // description is not refreshed.
            if (name != context.getString(R.string.haf_current_position)) {
                // favorite information
                favoriteAndDistanceView.favoriteButton.contentDescription =
                    if (favoriteAndDistanceView.favorite) context.getString(R.string.haf_descr_conn_remove_favorite)
                    else context.getString(R.string.haf_descr_conn_add_favorite)

                // distance
                var distance = ""
                // Distance is spoken only when the widget is visible. With the star shown, the
                // distance is formatted together with a yes or no favourite word.
                if (favoriteAndDistanceView.visibility == VISIBLE) {
                    distance = if (favoriteAndDistanceView.showFavorite) {
                        context.getString(
                            R.string.haf_descr_distance_favorite,
                            favoriteAndDistanceView.distanceText,
                            context.getString(if (favoriteAndDistanceView.favorite) R.string.haf_yes else R.string.haf_no)
                        )
                    } else {
                        favoriteAndDistanceView.distanceText
                    }
                }

                // realtime info
                val realtimeInfo = SpannableStringBuilder()
                descriptionProvider?.let { realtimeInfo.append((it as SpannableTextSource<*>).getDescription()) }

                // subtitle
                val subtitle =
                    if (subtitleView.visibility == VISIBLE && !TextUtils.isEmpty(subtitleView.text)) {
                        subtitleView.text.toString()
                    } else ""

                // products
                var products = ""
                val productsContext = productsView.context
                val productData = productsView.productList
                // Produces the means-of-transport label followed by ", name" for each line; with
                // no product list or no line names the part stays empty.
                if (productData != null) {
                    val productNames = productData.lineNames
                    if (productNames.size != 0) {
                        val builder =
                            StringBuilder(productsContext.getString(R.string.haf_descr_stationlist_meansoftransport))
                        for (productName in productNames) {
                            builder.append(", ")
                            builder.append(productName)
                        }
                        products = builder.toString()
                    }
                }

                // Parts are always joined with ", ", so empty parts leave adjacent separators, for
                // example "Name, , , , ".
                contDesc = SpannableStringBuilder(name)
                    .append(", ")
                    .append(distance)
                    .append(", ")
                    .append(products)
                    .append(", ")
                    .append(realtimeInfo)
                    .append(", ")
                    .append(subtitle)
            }
        }
        contentDescription = contDesc
    }

    /** The favourite button changed: the spoken description says whether the location is a favourite. */
    fun onFavoriteStatusChanged() {
        updateContentDescription()
    }

    /**
     * Requires a view model. Without a position, the widget is hidden when the star is gone;
     * otherwise only the direction is turned off. With a position, the widget shows distance and
     * direction from the item's point to the location.
     */
    fun updateLocationDisplay() {
        viewModel!!.let {
            if (it.geoPoint == null) {
                if (favoriteAndDistanceView.favoriteButton.visibility == GONE) {
                    favoriteAndDistanceView.setVisible(false)
                } else {
                    favoriteAndDistanceView.setShowDirection(false)
                }
            } else {
                val fromLocation = it.geoPoint
                val location = it.location.geoPoint
                favoriteAndDistanceView.setVisible(true)
                favoriteAndDistanceView.setCurrentLocation(fromLocation)
                favoriteAndDistanceView.setLocation(location)
                favoriteAndDistanceView.setShowDirection(true)
                favoriteAndDistanceView.requestLayout()
            }
        }
        updateContentDescription()
    }

    /** The device's position that the cell's distance and direction are measured from: its item's position. */
    var currentPosition: GeoPoint?
        get() = viewModel?.geoPoint
        set(value) {
            // With no view model, setting a position has no effect and the getter keeps returning
            // null.
            viewModel?.setGeoPoint(value)
        }

    fun setViewModel(vm: BoardItem?, owner: LifecycleOwner?) {
        // Rebinding the same item to the same owner is a no-op, which also skips the posted
        // follow-up action.
        if (viewModel === vm && lifecycleOwner === owner) return
        detachObservers()
        viewModel = vm
        attachLifecycleOwner(owner)
        // Runs after the observers are in place, via runOnUiThread, with an action built from this
        // view.
        runOnUiThread(LocationViewInitAction(1, this))
    }
}
