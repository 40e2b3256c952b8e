/*
 * Builds the default map overlay controls. The constructor inflates one layout into this view and
 * looks up each control by id, and attachContent later wires those controls to a MapViewModel.
 * Most controls sit in nullable fields and go through extension calls that accept null, so a
 * layout without a given button still works. topBarrier and loadingIndicator are asserted non-null
 * where they are used. Each observer registered in attachContent is bound to the lifecycle owner
 * passed in.
 */
package de.talnolor.maps.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.map.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.ui.view.ArrowView
import de.talnolor.utils.setOnClickListener
import de.talnolor.utils.setVisible
import de.talnolor.utils.livedata.bindVisibleOrGone
import de.talnolor.utils.livedata.observeContent
import ellazo.AppServices
import ellazo.ArrowClickListener
import ellazo.BookTaxiClickListener
import ellazo.BoundingBoxClickListener
import ellazo.MapPositionClickListener
import ellazo.DefaultMapContentInputHandler
import ellazo.FragmentStackController
import ellazo.LocationSearch
import ellazo.ListFlyoutClickListener
import ellazo.LiveMapClickListener
import ellazo.LiveMapDataObserver
import ellazo.ChangeListener5
import ellazo.LoadingIndicatorUpdater
import ellazo.LocationSearchClickListener
import ellazo.MapChangeListener
import ellazo.MapContentEventObserver
import ellazo.MapModeClickListener
import ellazo.QrCodeClickListener
import ellazo.SettingsClickListener
import ellazo.SideDrawerClickListener
import ellazo.TripSearchClickListener

open class DefaultMapContent @JvmOverloads constructor(context: Context) : BasicMapContent(context) {
    var topBarrier: View? = null
    var mapModeButton: View? = null
    var liveMapButton: ImageButton? = null
    var currentPositionButton: View? = null
    var listFlyoutButton: View? = null
    var sideDrawerButton: View? = null
    var locationSearchButton: View? = null
    var settingsButton: View? = null
    var mapArrow: ArrowView? = null
    var bookTaxiButton: View? = null
    var tripSearchButton: View? = null
    var qrCodeButton: View? = null
    var loadingIndicator: LoadingIndicatorView? = null
    var boundingBoxButton: View? = null
    var mapContentInput: LocationSearch? = null

    /**
     * The map mode button is shown when either flag is true. With liveMapButtonsEnabled false,
     * passing true shows it and passing false does not. With liveMapButtonsEnabled true, it stays
     * shown whatever is passed.
     */
    override fun setHasLiveMapButtons(hasLiveMapButtons: Boolean) {
        super.setHasLiveMapButtons(hasLiveMapButtons)
        mapModeButton.setVisible(liveMapButtonsEnabled || hasLiveMapButtons)
    }


    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so this is already
     * false when the init block below runs.
     */
    var liveMapButtonsEnabled = false;

    /**
     * The layout is inflated with attachToRoot true, so its views become children of this view and
     * the findViewById calls can find them. Looking them up before inflating would leave every
     * field null.
     */
    init {
        clipToPadding = false
        LayoutInflater.from(context).inflate(R.layout.haf_view_default_map_content_toggle, this, true)

        // Look up all the views
        this.topBarrier = findViewById(R.id.haf_map_top_barrier)
        this.mapModeButton = findViewById(R.id.button_map_mode)
        this.liveMapButton = findViewById(R.id.button_map_live_map)
        this.currentPositionButton = findViewById(R.id.button_map_current_position)
        this.listFlyoutButton = findViewById(R.id.button_map_list_flyout)
        this.sideDrawerButton = findViewById(R.id.button_map_sidedrawer)
        this.locationSearchButton = findViewById(R.id.button_map_location_search)
        this.mapArrow = findViewById(R.id.view_map_arrow)
        this.bookTaxiButton = findViewById(R.id.button_map_book_taxi)
        this.tripSearchButton = findViewById(R.id.button_map_trip_search)
        this.qrCodeButton = findViewById(R.id.button_map_qr_code)
        this.settingsButton = findViewById(R.id.button_map_settings)
        this.loadingIndicator = findViewById(R.id.map_loading_indicator)
        this.boundingBoxButton = findViewById(R.id.button_map_bounding_box)
    }

    /**
     * Top spacing is set by resizing topBarrier, not by setting padding. A resource id of 0 gives
     * a height of 0, and any other id is resolved to pixels. The new RelativeLayout.LayoutParams
     * carry no layout rules, so any rules the barrier had from XML are dropped.
     */
    override fun setPaddingTop(paddingTopRes: Int) {
        val paddingTop = if (paddingTopRes == 0) 0 else resources.getDimensionPixelSize(paddingTopRes)
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, paddingTop)
        topBarrier!!.layoutParams = params
    }

    /**
     * The request binding is created and given an input handler around the model before any button
     * is wired. Most buttons then follow one pattern: bindVisibleOrGone with a model flag, then a
     * click listener built around the model. Location search builds its listener around this view
     * instead.
     */
    final override fun attachContent(lifecycleOwner: LifecycleOwner, fragmentManager: FragmentManager,
                                     model: MapViewModel, stackController: FragmentStackController) {
        mapContentInput = AppServices.instance.createRequestBinding(stackController, lifecycleOwner,
                "defaultMapContentInput")
        mapContentInput!!.registerCallback(DefaultMapContentInputHandler(model))

        listFlyoutButton.bindVisibleOrGone(lifecycleOwner, model.listFlyoutButtonVisible)
        listFlyoutButton.setOnClickListener(ListFlyoutClickListener(model))

        boundingBoxButton.bindVisibleOrGone(lifecycleOwner, model.boundingBoxButtonVisible)
        boundingBoxButton.setOnClickListener(BoundingBoxClickListener(model))

        currentPositionButton.bindVisibleOrGone(lifecycleOwner, model.locationButtonVisible)
        currentPositionButton.setOnClickListener(MapPositionClickListener(model))

        // Sets the live map button's visibility once from the current configuration: toolboxToggle
        // true gives VISIBLE, and false gives GONE. If the button, the configuration value or its
        // liveMapConfiguration is null, the layout's visibility is kept.
        if (liveMapButton != null && model.mapConfiguration.value != null && model.mapConfiguration.value!!.liveMapConfiguration != null) {
            liveMapButton!!.visibility = if (model.mapConfiguration.value!!.liveMapConfiguration!!.toolboxToggle) VISIBLE else GONE
        }
        liveMapButton.setOnClickListener(LiveMapClickListener(model))
        model.mapConfiguration.observe(lifecycleOwner, LiveMapDataObserver(this))

        sideDrawerButton.bindVisibleOrGone(lifecycleOwner, model.sideDrawerButtonVisible)
        sideDrawerButton.setOnClickListener(SideDrawerClickListener(model))
        // sideDrawerButtonVisible gets a second observer besides the visibility binding above.
        model.sideDrawerButtonVisible.observe(lifecycleOwner, MapChangeListener(0, this))

        locationSearchButton.bindVisibleOrGone(lifecycleOwner, model.locationSearchEnabled)
        locationSearchButton.setOnClickListener(LocationSearchClickListener(this))

        settingsButton.bindVisibleOrGone(lifecycleOwner, model.settingsButtonVisible)
        settingsButton.setOnClickListener(SettingsClickListener(model))

        // This observer is only registered when the layout has a map mode button. The click
        // listener below is set either way and relies on the nullable receiver.
        if (mapModeButton != null) {
            model.mapSwitcherVisible.observe(lifecycleOwner, ChangeListener5(0, this))
        }

        mapModeButton.setOnClickListener(MapModeClickListener(model))

        tripSearchButton.bindVisibleOrGone(lifecycleOwner, model.tripSearchButtonVisible)
        tripSearchButton.setOnClickListener(TripSearchClickListener(model))

        bookTaxiButton.bindVisibleOrGone(lifecycleOwner, model.bookTaxiButtonVisible)
        bookTaxiButton.setOnClickListener(BookTaxiClickListener(model))

        qrCodeButton.bindVisibleOrGone(lifecycleOwner, model.qrCodeButtonVisible)
        qrCodeButton.setOnClickListener(QrCodeClickListener(model))

        // The arrow is marked ready, registers its bearing listener and posts a redraw, but it
        // always starts out GONE.
        if (mapArrow != null) {
            mapArrow!!.ready = true
            mapArrow!!.registerBearingListener()
            mapArrow!!.postInvalidate()
            mapArrow!!.visibility = GONE
            mapArrow!!.setOnClickListener(ArrowClickListener(model))
        }

        model.mapContentEvent.observeContent(lifecycleOwner, MapContentEventObserver(this, model))
        // Unlike the buttons, the loading indicator is required: the assertion throws if the
        // layout has no such view.
        model.loadingState.observe(lifecycleOwner, LoadingIndicatorUpdater(loadingIndicator!!))
    }

    companion object {
        const val defaultValue = 0
    }
}
