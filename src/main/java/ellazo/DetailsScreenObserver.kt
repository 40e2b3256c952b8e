/*
 * Reacts to observed changes for one of two screens, chosen by the kind given at construction. For
 * kind 0 the value is a ConnectionGroup and the target a ConnectionDetailsScreen. It fills request
 * parameters and history state, then starts or skips tariff loading. It rebuilds the adapter's
 * section views only when the shown connection object changed, and refreshes header, footer, map,
 * quick actions, pager and header view on every update. Finally it selects a pending journey. Any
 * other kind treats the value as a history item and opens it through the navigator of a
 * ConnectionRequestScreen.
 */
package ellazo

import androidx.lifecycle.Observer
import android.view.View
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.TalnolorDataTypes.ConnectionGisType
import de.talnolor.data.TalnolorDataTypes.IVGisType
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.Timestamp
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import de.talnolor.ui.planner.screen.ConnectionRequestScreen
import de.talnolor.ui.view.ChangeLineView
import de.talnolor.ui.view.ExpandView
import de.talnolor.utils.isDeviceOnline
import de.talnolor.utils.awaitDeferred
import de.talnolor.utils.enrichAsync
import de.talnolor.utils.isItTrue
import de.talnolor.utils.StyledLineResourceProvider
import de.talnolor.utils.setVisible

/**
 * Both branches cast target to a concrete screen without checking, so kind 0 needs a
 * ConnectionDetailsScreen and any other kind needs a ConnectionRequestScreen. A null target does
 * not pass either cast.
 */
internal class DetailsScreenObserver(
    private val target: BaseMenuFragment?,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> {
                val group = data as ConnectionGroup?
                val target = target as ConnectionDetailsScreen
                // A null group leaves the screen untouched.
                if (group == null) {
                    return
                }
                val result = group.payload
                // historyFilter is filled only while it is still null, so a later result does not
                // overwrite a filter that is already set.
                if (result != null && target.historyFilter == null) {
                    target.historyFilter = result.metaInfo
                }
                // sotHintHolder must exist at this point. It receives the result on every update,
                // even a null one, but its requestParams are replaced only when a result is
                // present, so a null result keeps the previous query.
                val hintHolder = target.sotHintHolder!!
                hintHolder.connectionResult = result
                if (result != null) {
                    hintHolder.requestParams = result.query
                }
                val connection = group.connection
                // Request parameters are built once. They come from the result's query if there is
                // one, otherwise from the connection's departure and arrival locations with no
                // time.
                if (target.requestParams == null) {
                    if (result != null) {
                        target.requestParams = RequestParams2(result.query)
                    } else if (connection != null) {
                        target.requestParams = RequestParams2(
                            connection.departureStop.location,
                            connection.arrivalStop.location,
                            null as Timestamp?
                        )
                    }
                }
                target.updateTrmBanners(connection)
                // Tariffs are fetched in the background only for connections that are not
                // cancelled and only in CON_DETAILS mode; every other case calls
                // setTariffsLoading(false).
                if (!connection.isCancelled && MainConfig.instance.tariffRefreshMode == MainConfig.TariffRefreshMode.CON_DETAILS) {
                    val v = target.connectionViewModel!!
                    v.launchJob(v.tariffJob) { updateTariffs(connection) }
                } else {
                    target.setTariffsLoading(false)
                }

                // Rebuild the section views when the shown connection changed
                val adapter = target.connectionAdapter
                // The comparison is by identity. A new connection object rebuilds all section
                // views even if it equals the old one, and re-delivering the same object skips the
                // rebuild.
                if (adapter != null && adapter.connection !== connection) {
                    adapter.connection = connection
                    val perlUpdater = adapter.timer
                    // The timer tracks the new connection, and views is emptied and refilled in
                    // section order below.
                    perlUpdater.setConnection(connection)
                    val views = adapter.views
                    views.clear()
                    for (index in 0 until adapter.connection.sectionCount) {
                        val section = adapter.connection.getSection(index)
                        val never = ExpandView.DividerMode.NEVER
                        val expandedOnly = ExpandView.DividerMode.EXPANDED_ONLY
                        val always = ExpandView.DividerMode.ALLWAYS
                        // The divider modes are applied to a section view only when showDividers
                        // is set.
                        val showDividers = adapter.showDividers
                        val activity = adapter.activity
                        if (section is JourneyCardData) {
                            // Journey sections always get the adapter's views before and after
                            // them, unlike walk sections further down.
                            adapter.addViewsBefore(views, section, index)
                            val view = ExpandView(activity)
                            if (showDividers) {
                                view.setContentDividerMode(always)
                                view.setTitleDividerMode(expandedOnly)
                                view.setLastDividerMode(never)
                            }
                            view.listenersEnabled = true
                            view.attachClickListeners()
                            val sectionConnection = adapter.connection
                            val content = ConnectionDetailsSection(
                                adapter.activity,
                                sectionConnection,
                                index,
                                adapter.timer,
                                adapter.SectionListener(sectionConnection, index),
                                adapter.displayOptions
                            )
                            view.contentProvider = content
                            view.rebuild()
                            val expandListener = JourneyExpandListener(content)
                            val expandListeners = view.expandListeners
                            // Each rebuild creates a new listener, so this check keeps the
                            // listener list free of duplicates that compare equal.
                            if (!expandListeners.contains(expandListener)) {
                                expandListeners.add(expandListener)
                            }
                            // Icon -1 is passed when the section has at most one visible stop and
                            // the line view has no details. For example, two stops of which one is
                            // hidden by isHideStopsWithNoTimes count as 1, so no expand icon is
                            // shown.
                            content.lineView.setRightCommandButtonIcon(
                                if (StopFilter.countVisibleStops(section.stops, MainConfig.instance.isHideStopsWithNoTimes) <= 1 &&
                                    !content.lineView.hasDetailsContent()
                                ) -1 else R.drawable.haf_ic_expand
                            )
                            content.lineView.setRightCommandButtonDescription(activity.getString(R.string.haf_descr_stops_show))
                            val toggleListener = ExpandToggleListener(view, section)
                            toggleListener.expandDescription = R.string.haf_descr_stops_show
                            toggleListener.collapseDescription = R.string.haf_descr_stops_hide
                            content.lineView.setRightCommandButtonListener(toggleListener)
                            view.tag = section
                            views.add(view)
                            adapter.addViewsAfter(views, section, index)
                            // A change line is placed between two consecutive journeys
                            if (index < adapter.connection.sectionCount - 1 &&
                                adapter.connection.getSection(index) is JourneyCardData &&
                                adapter.connection.getSection(index + 1) is JourneyCardData
                            ) {
                                val provider = StyledLineResourceProvider.forChange(activity)
                                val changeLineView = ChangeLineView(activity)
                                val changePerl = PerlStyleProvider(true, provider)
                                views.add(changeLineView)
                                changeLineView.perlView.bindViewModel(changePerl, adapter.displayOptions)
                                // The change perl is registered with the timer, so it is updated
                                // or left uncoloured together with the section perls at the end of
                                // the loop.
                                perlUpdater.addPerl(changePerl)
                            }
                        } else if (section is IvSection) {
                            // A hidden walk section produces no views at all.
                            if (!section.isHidden) {
                                val addBefore: Boolean
                                // The loop walks back past hidden walk sections to the nearest
                                // visible one. The views-before are added only when there is no
                                // such section, or when it is a walk that is not CHECKIN and this
                                // section is not CHECKOUT. For example, sections journey, hidden
                                // walk, walk at index 2 find the journey and skip the
                                // views-before.
                                if (index != 0) {
                                    // Look for the nearest previous section that is not hidden
                                    var previousIndex = index
                                    var previous: Section? = null
                                    do {
                                        if (--previousIndex < 0) {
                                            previous = null
                                            break
                                        }
                                        previous = adapter.connection.getSection(previousIndex)
                                    } while (previous is IvSection && previous.isHidden)
                                    addBefore = !(previous != null && (previous !is IvSection ||
                                            previous.type == IVGisType.CHECKIN ||
                                            section.type == IVGisType.CHECKOUT))
                                } else {
                                    addBefore = true
                                }
                                if (addBefore) {
                                    adapter.addViewsBefore(views, section, index)
                                }
                                val view = ExpandView(activity)
                                if (showDividers) {
                                    view.setContentDividerMode(always)
                                    view.setTitleDividerMode(expandedOnly)
                                    view.setLastDividerMode(never)
                                }
                                val sectionConnection = adapter.connection
                                val content = IndividualSectionContent(
                                    adapter.activity,
                                    adapter.config,
                                    sectionConnection,
                                    index,
                                    adapter.timer,
                                    adapter.SectionListener(sectionConnection, index),
                                    adapter.displayOptions
                                )
                                view.contentProvider = content
                                view.rebuild()
                                // Without a GIS route the title divider is dropped and the content
                                // hides its details.
                                val hasRoute = section.gisData.hasGisContext
                                if (!hasRoute) {
                                    view.setTitleDividerMode(never)
                                }
                                content.hideDetails = !hasRoute
                                val canExpand: Boolean
                                // CHECKIN and CHECKOUT sections can never be expanded.
                                if (section.type != IVGisType.CHECKIN && section.type != IVGisType.CHECKOUT) {
                                    if (hasRoute || content.header.hasDetailsContent()) {
                                        content.header.setRightCommandButtonIcon(R.drawable.haf_ic_expand)
                                        val toggleListener = WalkToggleListener(view, section, SectionsRefresher(adapter))
                                        toggleListener.hasRoute = hasRoute
                                        toggleListener.expandDescription = R.string.haf_descr_walk_show
                                        toggleListener.collapseDescription = R.string.haf_descr_walk_hide
                                        content.header.setRightCommandButtonListener(toggleListener)
                                        content.header.setRightCommandButtonDescription(activity.getString(R.string.haf_descr_walk_show))
                                        // Route previews load asynchronously. The result goes to
                                        // SectionRouteCallback and a failure goes to
                                        // LoadFailureHandler, both bound to this adapter.
                                        if (hasRoute && adapter.loadRoutePreviews) {
                                            refreshAsync(
                                                section.gisData,
                                                view.context,
                                                SectionRouteCallback(adapter, section),
                                                LoadFailureHandler(adapter)
                                            )
                                        }
                                        canExpand = true
                                    } else {
                                        // A section that has a map but nothing to expand shows the
                                        // map icon as a non-clickable marker with no background.
                                        if (section.hasMap()) {
                                            content.header.setRightCommandButtonIcon(R.drawable.haf_ic_map)
                                            content.header.setRightCommandButtonClickable(false)
                                            content.header.setRightCommandButtonBackground(null)
                                            content.header.setRightCommandButtonDescription(activity.getString(R.string.haf_descr_map_show))
                                        }
                                        canExpand = false
                                    }
                                } else {
                                    canExpand = false
                                }
                                // A connection that is a single expandable walk opens itself when
                                // the flag (default true) allows it. It does so by clicking the
                                // header's action button, so the toggle listener performs the
                                // expansion.
                                if (MainConfig.instance.getBoolean("DETAILS_EXPAND_IV_CONNECTION", true) &&
                                    adapter.connection.sectionCount == 1 && canExpand && !view.expanded
                                ) {
                                    val button = content.header.rightActionButton
                                    if (button != null) {
                                        button.performClick()
                                    }
                                }
                                content.header.setClickable(false)
                                content.header.setPreviewMapClickListener(adapter.MapClickListener(section))
                                content.header.previewMapContentDescription = activity.getString(R.string.haf_descr_map_walk_show)
                                view.tag = section
                                views.add(view)
                                // A walk section gets the views-after only when it is the last
                                // section of the connection.
                                if (index == adapter.connection.sectionCount - 1) {
                                    adapter.addViewsAfter(views, section, index)
                                }
                            }
                        }
                    }
                    // Perls are updated or left uncoloured once all sections, including change
                    // lines, are registered. The adapter is then notified a single time.
                    if (adapter.recolorPerls) {
                        perlUpdater.update()
                    } else {
                        perlUpdater.disableRecoloring()
                    }
                    adapter.notifyViewsChanged()
                }

                // Header and footer adapters must exist. They are refreshed on every update, even
                // when the section views were not rebuilt.
                target.headerAdapter!!.setData(connection)
                target.headerAdapter!!.notifyDataSetChanged()
                target.footerAdapter!!.setData(connection)
                target.footerAdapter!!.notifyDataSetChanged()
                target.refreshUi()
                if (target.mapScreen != null) {
                    val bVar = target.getViewLifecycleOwner()
                    if (target.mapViewModel != null) {
                        // Enrichment runs only when both mapScreen and mapViewModel are set, and
                        // is tied to the view lifecycle owner. The map is updated right away with
                        // the current connection, without waiting for the enrichment.
                        awaitDeferred(
                            connection.enrichAsync(
                                target.requireContext(),
                                bVar
                            ),
                            ConnectionEnrichedCallback(target, connection),
                            bVar
                        )
                        target.updateMapConnection(connection)
                    }
                }
                if (target.quickactions != null) {
                    // The quick-action button gets ActionClickListener8 with code 3 only when the
                    // config flag is true and the connection is car-only. Otherwise passing null
                    // clears any earlier listener.
                    target.quickactions?.setSygicButtonListener(
                        if (MainConfig.instance.getBoolean(
                                "SYGIC_ENABLED",
                                false
                            ) && connection.gisType == ConnectionGisType.CARONLY
                        ) ActionClickListener8(
                            3,
                            target
                        ) else null
                    )
                }
                // For an offline connection, the stored request timestamp becomes the history
                // filter. A refresh is requested only when the device is online.
                if (target.forOfflineConnection.isItTrue()) {
                    if (History.isStored(connection)) {
                        target.historyFilter = History.getConnectionRequestTimestamp(connection)
                    }
                    if (target.requireContext().isDeviceOnline()) {
                        target.requestRefresh()
                    }
                }
                // With the swipe header flag, the indicator is View.VISIBLE (0) when a result
                // exists and View.INVISIBLE (4) otherwise. Without the flag it is hidden through
                // setVisible(false).
                if (target.pagerIndicator != null && MainConfig.instance.getBoolean(
                        "DETAILS_SWIPE_HEADER",
                        false
                    )
                ) {
                    target.pagerIndicator?.setVisibility(
                        if (result != null) 0 else 4
                    )
                } else {
                    target.pagerIndicator.setVisible(false)
                }
                if (result != null && MainConfig.instance.getBoolean(
                        "DETAILS_SWIPE_HEADER",
                        false
                    )
                ) {
                    // The pager adapter is created once and kept in pendingBinding. It is attached
                    // to the pager only when the pager holds a different instance.
                    if (target.pendingBinding == null) {
                        target.pendingBinding =
                            ConnectionHeaderPagerAdapter(target.requireContext())
                    }
                    val pager = target.headPager
                    if (pager != null) {
                        val pagerAdapter = target.pendingBinding
                        if (pager.adapter !== pagerAdapter) {
                            pager.setAdapter(pagerAdapter)
                        }
                    }
                    val pagerAdapter = target.pendingBinding!!
                    val destList = pagerAdapter.connections
                    destList.clear()
                    // With reversed set, each connection is inserted at the front, so connections
                    // A, B, C appear as C, B, A.
                    for (i in 0 until result.connectionCount) {
                        if (pagerAdapter.reversed) {
                            destList.add(0, result.getConnection(i))
                        } else {
                            destList.add(result.getConnection(i))
                        }
                    }
                    pagerAdapter.notifyDataSetChanged()
                    if (target.headPager != null) {
                        target.headPager?.setVisibility(View.VISIBLE)
                    }
                    if (target.headPager != null) {
                        // The loop does not stop at the first match, so if ids repeat, the last
                        // matching position is used.
                        var targetIndex = -1
                        for (eventIndex in 0 until result.connectionCount) {
                            if (connection.id == result.getConnection(eventIndex).id) {
                                targetIndex = eventIndex
                            }
                        }
                        if (targetIndex >= 0) {
                            if (target.isRtl) {
                                // In right-to-left layouts the position is mirrored. With 5
                                // connections, index 1 becomes 5 - 1 - 1 = 3.
                                targetIndex = result.connectionCount - 1 - targetIndex
                            }
                            if (target.headPager?.currentItem != targetIndex) {
                                // The pager jumps without animation, and only when it is not
                                // already on that page.
                                target.headPager?.setCurrentItem(targetIndex, false)
                            }
                        }
                    }
                    if (target.pagerIndicator != null) {
                        target.pagerIndicator?.setVisibility(View.VISIBLE)
                        target.pagerIndicator?.setupWithViewPager(target.headPager)
                    }
                    // The swiping pager replaces the static header view, which is removed from the
                    // layout.
                    if (target.headView != null) {
                        target.headView?.setVisibility(View.GONE)
                    }
                } else {
                    // Without a result or the swipe header flag, the pager is removed and the
                    // static header view shows the connection instead.
                    if (target.headPager != null) {
                        target.headPager?.setVisibility(View.GONE)
                    }
                    if (target.headView != null) {
                        target.headView?.setConnection(
                            target.requestParams,
                            connection,
                            -1,
                            false,
                            true,
                            null,
                            "ConnectionDetailsHeaderInfo",
                            null
                        )
                        target.headView?.setVisibility(View.VISIBLE)
                    }
                }
                if (target.connectionList != null) {
                    // Screen readers announce that the connection has loaded.
                    target.connectionList?.announceForAccessibility(
                        target.requireContext().getString(R.string.haf_descr_conn_loaded)
                    )
                }
                if (target.pendingJourney != null) {
                    // Find the journey that departs at the same stop as the pending one
                    val journeyWrapper = target.pendingJourney!!.departureStop
                    // The first journey whose departure station number and departure time both
                    // match is used. If none matches, the loop ends with null and
                    // onJourneySelected receives null.
                    var matchingSection: JourneyCardData? = null
                    var index = 0
                    while (true) {
                        if (index >= connection.sectionCount) {
                            matchingSection = null
                            break
                        }
                        if (connection.getSection(index) is JourneyCardData) {
                            matchingSection = connection.getSection(index) as JourneyCardData
                            if (matchingSection.departureStop.location.stationNumber == journeyWrapper.location.stationNumber &&
                                matchingSection.departureStop.departureTime == journeyWrapper.departureTime
                            ) {
                                break
                            }
                        }
                        index++
                    }
                    target.onJourneySelected(connection, matchingSection)
                }
            }
            else -> {
                // The history item must not be null; the !! below throws if it is.
                val target2 = target as ConnectionRequestScreen
                val index2 = data as HistoryItem<TalnolorRequest>?
                openHistoryConnection(TalnolorNavigationProvider.getNavigator(target2), index2!!)
            }
        }
    }

}
