/*
 * Builds the rows that show an IV connection section's navigation details and links each row's
 * perl into the perlUpdater chain behind the section's perl. updateViews runs a small state
 * machine: it first shows one loading row, then swaps it for one row per navigation element once
 * the details become available. It rebuilds later if the element count changes. Each row's click
 * listener opens a default map screen zoomed to that element's points. The constructor rejects any
 * section that is not an IVConSection, and the casts further down rely on that check.
 */
package ellazo

import androidx.lifecycle.LifecycleOwner

import android.view.View
import android.view.ViewGroup

import androidx.activity.ComponentActivity

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.GeoPoint
import de.talnolor.data.TalnolorDataTypes.LineStyle
import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.ui.view.IVNavigationLineView
import de.talnolor.ui.view.LoadingLineView
import de.talnolor.utils.getNavigationSectionPoints
import de.talnolor.utils.getStartPoint
import de.talnolor.utils.PerlUpdater
import de.talnolor.utils.StyledLineResourceProvider
import de.talnolor.utils.setClickableViewBackground

class IVNavigationViewProvider(activity: ComponentActivity, val mapController: Navigator, section: TalnolorConnection, sectionIndex: Int, updateTarget: PerlUpdater, config: DetailsViewConfig.Options, owner: LifecycleOwner) :
        ConSectionViewProvider(activity, section, sectionIndex, updateTarget, config, owner) {

    /**
     * Perl of the loading row; it is set only by the loading branch and set back to null by
     * deleteShownPerls.
     */
    private var perl: LoadingPerl? = null
    private val navigationPerls = ArrayList<IVNavigationPerl>()
    private var busy = false
    /**
     * 1 means nothing has been shown yet, 2 means the loading row is shown, and 3 means navigation
     * rows are shown or the details arrived with no elements.
     */
    private var state = 1
    private val activity: ComponentActivity

    init {
        this.activity = activity
        if (section.getSection(sectionIndex) !is IVConSection) {
            throw IllegalArgumentException("IVNavigationViewProvider requires IVConSection!")
        }
    }

    override fun getAdditionalViews(): java.util.ArrayList<android.view.View> {
        return java.util.ArrayList()
    }

    /**
     * Refreshing before returning means each call can replace the loading row with navigation rows
     * once the details are ready.
     */
    override fun getViews(viewGroup: android.view.ViewGroup): List<android.view.View> {
        updateViews()
        return views
    }

    override fun updateViews() {
        if (views == null) {
            views = ArrayList()
        }

        val ivConSection = section as IVConSection
        val navigationDetails = ivConSection.getNavigationDetails()
        // In states 1 and 2 this always proceeds; in state 3 it proceeds only when the count
        // differs. For example, 4 rows shown against 5 elements triggers a rebuild, while 4 rows
        // against 4 elements does nothing.
        if (!busy && (state != 3 || (navigationDetails.isAvailable() && views.size != navigationDetails.navigationElements.size))) {
            val context = this.context
            if (navigationDetails.isAvailable() && navigationDetails.navigationElements.isNotEmpty()
            ) {
                // Drops the loading perl and the earlier rows' perls so that they do not stay linked into the chain in front
                // of the new rows.
                deleteShownPerls()
                views.clear()
                // The chain starts at sectionPerl and each new perl goes after the previous one,
                // so the order is sectionPerl, row 0, row 1 and onward, matching the order of the
                // rows.
                var previousPerl = sectionPerl
                val resourceProvider: StyledLineResourceProvider = StyledLineResourceProvider.forDetails(context, section)
                for (i in navigationDetails.navigationElements.indices) {
                    val lineView: IVNavigationLineView = IVNavigationLineView(context, null)
                    val perl: IVNavigationPerl = IVNavigationPerl(ivConSection, resourceProvider)
                    lineView.perlView.setPerl(perl, lifecycleOwner)
                    lineView.setShowBottomDivider(context.getResources().getBoolean(R.bool.haf_dividers_enabled))
                    lineView.setClickableViewBackground()
                    // The listener keeps the index i so that a click resolves to this row's own
                    // navigation element.
                    lineView.setOnClickListener(NavigationLineClickListener(i))
                    lineView.setNavigationElement(navigationDetails.navigationElements[i], "NavigationElement", "NavigationElementIcon")
                    views.add(lineView)
                    perlUpdater.insertPerlAfter(perl, previousPerl)
                    previousPerl.setNextView(perl)
                    navigationPerls.add(perl)
                    previousPerl = perl
                }
                state = 3
            } else if (state == 1) {
                val loadingView: LoadingLineView = LoadingLineView(context)
                loadingView.setMinimumHeight(context.getResources().getDimensionPixelSize(R.dimen.haf_min_conn_line_height))
                views.clear()
                views.add(loadingView)
                perl = LoadingPerl(true, StyledLineResourceProvider.forChange(activity))
                loadingView.perlView.setPerl(perl as LoadingPerl?, activity)
                // The loading perl gets the section's background color and outgoing line style so
                // it joins the section's line.
                val bgColor: Int = StyledLineResourceProvider.forDetails(context, section).getLineBackgroundColor()
                (perl as LoadingPerl).upperFirst.setValue(bgColor)
                (perl as LoadingPerl).setLowerFirst(bgColor)
                (perl as LoadingPerl).middleFirst.setValue(bgColor)
                val style: LineStyle = ivConSection.getStyle().lineStyleOut
                (perl as LoadingPerl).setUpperLineStyle(style)
                (perl as LoadingPerl).setLowerLineStyle(style)
                perlUpdater.insertPerlAfter(perl as LoadingPerl?, sectionPerl)
                state = 2
            } else if (navigationDetails.isAvailable()) {
                deleteShownPerls()
                views.clear()
                state = 3
            }
        }
    }

    /** Unlinks the loading perl and the rows' perls from the chain. */
    private fun deleteShownPerls() {
        if (perl != null) {
            perlUpdater.deletePerl(perl as LoadingPerl?)
            perl = null
        }
        for (oldPerl in navigationPerls) {
            perlUpdater.deletePerl(oldPerl)
        }
        navigationPerls.clear()
    }

    private inner class NavigationLineClickListener(position: Int) : View.OnClickListener {

        private val position: Int

        init {
            this.position = position
        }

        override fun onClick(view: View?) {
            val currentSection = section
            if (currentSection is IVConSection) {
                // A null result means the click does nothing.
                val positions: Array<GeoPoint>? = (currentSection as IVConSection).getNavigationSectionPoints(position)
                if (positions != null) {
                    val mapScreen: MapScreen = MapScreen.newInstance("default")
                    val vm: MapViewModel = MapViewModel.forScreen(activity, mapScreen)
                    vm.addToMapAsync(connection)
                    val mainConfig: MainConfig = MainConfig.instance
                    // Walk directions are added only when this config flag is true; the flag
                    // defaults to false.
                    if (mainConfig.getBoolean("QUICK_WALK_DIRECTIONS_CONNECTION_DETAILS", false)) {
                        vm.showWalkDirections(connection, section, false, false, false)
                    }
                    // The screen is shown before zoom and focus are applied to its view model.
                    mapController.showScreen(mapScreen, 7)
                    val startPoint: GeoPoint? = (section as IVConSection).getStartPoint(position)
                    // The zoom fits all of the element's points without animation, and the focus
                    // point is set only when a start point exists.
                    val builder: ZoomPositionBuilder = ZoomPositionBuilder().setIsAnimated(false).setBoundsValue(positions)
                    vm.zoom(builder)
                    if (startPoint != null) {
                        vm.setFocusPoint(startPoint)
                    }
                }
            }
        }
    }
}
