/*
 * Builds and holds the state of a connection overview screen: connection sources keyed by group
 * id, the selected group, and the request parameters last searched. The constructor chooses
 * between two setups. When groupsEnabled is false, it builds one request repository per configured
 * request and one group repository per group and sub group, and derives each sub group's auto-send
 * flag. When it is true, one data source sits under the pseudo group "_". search publishes the
 * parameters, clears every source, then has the auto-send requests, the selected group and its
 * auto-send children search. The UI reads results as LiveData built from the sources' flows
 * through the small Flow and function classes at the end, and getConnections and getGroupMetrics
 * cache one LiveData per group id.
 */
package ellazo

import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration
import de.talnolor.utils.connections
import de.talnolor.utils.isEmpty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import de.talnolor.android.R
import de.talnolor.app.AppSettingsHolder
import de.talnolor.app.MainConfig
import de.talnolor.app.dataflow.identityKey
import de.talnolor.app.dataflow.scopedViewModelProvider
import androidx.lifecycle.LifecycleOwner
import de.talnolor.data.TalnolorDataTypes.ConnectionSortType
import de.talnolor.data.TalnolorDataTypes.SubscriptionState
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation
import de.talnolor.data.request.connection.groups.ConnectionSortMode
import de.talnolor.shortcuts.ShortcutType
import de.talnolor.utils.Text
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.setEvent
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest
import kotlin.Pair
import kotlin.Unit

abstract class ConnectionOverviewViewModel(
    application: Application,
    val groupsEnabled: Boolean
) : AndroidViewModel(application) {

    /**
     * The setup chosen at construction. groupRepositories holds every searchable source, including
     * sub groups, keyed by id. singleRepositories and autoSendRepositories are filled only in the
     * configured-groups branch. singleRepository and singleRepositoryFlow are filled only in the
     * single-source branch.
     */
    class OverviewState(
        var groups: List<ConnectionOverviewGroup>,
        val singleRepositories: List<SingleSourceConnectionRepository> = emptyList(),
        val autoSendRepositories: List<ConnectionSource> = emptyList(),
        val groupRepositories: Map<String, ConnectionSource>,
        var groupSelection: ConnectionOverviewGroup,
        val availableSortModes: List<ConnectionSortMode> = emptyList(),
        val singleRepository: ConnectionSource? = null,
        val singleRepositoryFlow: AutoRequestState<RequestParams2>? = null
    ) {
        /**
         * Null unless singleRepository is a SingleSourceConnectionRepository; it reads the current
         * value of that repository's parameter flow on each access.
         */
        val requestParamsHolder: RequestParams2?
            get() = (singleRepository as? SingleSourceConnectionRepository)?.requestParamsFlow?.value
    }

    /**
     * Holds the parameters of the last search that got past the duplicate check in search; stays
     * null until the first search.
     */
    val mutableRequestParams = MutableLiveData<RequestParams2?>(null)
    val requestParams: LiveData<RequestParams2?> = mutableRequestParams
    /**
     * The connection picked in the list, or null; selectConnection writes it and
     * selectedConnection follows it.
     */
    val selectionFlow = MutableStateFlow<ConnectionGroup?>(null)

    val overviewState: OverviewState = if (!groupsEnabled) {
        // Every request repository below shares this one HciConnectionDataSource; requests marked
        // isAutosend are also collected into maxRepositories, which later searches always include.
        val configuration = OnlineAppConfigLoader.getConnectionGroupConfigurations()
        val repository = HciConnectionDataSource(getApplication<Application>())
        val maxRepositories = ArrayList<SingleSourceConnectionRepository>()
        val repositories = configuration.requests.map { requestConfiguration ->
            SingleSourceConnectionRepository(repository, requestConfiguration.id).also { requestRepository ->
                if (requestConfiguration.isAutosend) maxRepositories += requestRepository
            }
        }
        // At first it holds only the top-level groups; the sub groups' repositories are added
        // inside the groups mapping below, before the size check that needs them.
        val groupRepositories = HashMap<String, ConnectionSource>().apply {
            configuration.groups.associate { group ->
                group.id to ConnectionGroupRepository(group, repositories)
            }.let { putAll(it) }
        }
        val children = configuration.groups.flatMap { it.children }
        // With no sub groups at all, no flags exist, and every sub group would default to false
        // below.
        val autoSends: Map<String, Boolean> = if (children.isEmpty()) {
            emptyMap()
        } else {
            // Only sub groups with a stored flag are kept. As soon as one flag is stored, this map
            // is used as is, and sub groups missing from it get false.
            val storedAutoSends = children.mapNotNull { child ->
                AppSettingsHolder.getInstance().getSubGroupVisible(child.id)?.let { child.id to it }
            }.toMap()

            // Without stored flags, derive them from the auto-send requests and store them
            if (storedAutoSends.isEmpty()) {
                // Example: request r1 is autosend; sub groups c1 [r1, r2], c2 [r2], c3 [r3].
                // maxChildren is [c1], its request ids {r1, r2}, so c1 and c2 share one and become
                // true, while c3 becomes false.
                val maxAutoreuqestIds = configuration.requests.filter { it.isAutosend }.map { it.id }

                val maxChildren =
                    children.filter { group -> group.requestIds.any { id -> maxAutoreuqestIds.contains(id) } }
                val requestIdsForChildrenWithMaxAutorequest = maxChildren.flatMap { it.requestIds }.toSet()
                val childrenThatShouldBeAutoSend =
                    children.filter { group -> group.requestIds.any { id -> requestIdsForChildrenWithMaxAutorequest.contains(id) } }
                        .map { it.id }

                val newAutoSends = children.associate { it.id to childrenThatShouldBeAutoSend.contains(it.id) }
                newAutoSends.forEach { (id, value) ->
                    AppSettingsHolder.getInstance().setSubGroupVisible(id, value)
                }
                // We have just set new values, so we can just use this instead of reading them again
                newAutoSends
            } else {
                storedAutoSends
            }
        }

        // Each sub group gets its own group repository over the same request repositories; a sub
        // group id that repeats a group id replaces that entry.
        val groups = configuration.groups.map { group ->
            group.children.associate { child -> child.id to ConnectionGroupRepository(child, repositories) }
                .let { groupRepositories.putAll(it) }
            ConnectionOverviewGroup(
                group.id,
                group.name,
                group.children.map { child -> ConnectionSubGroup(child.id, child.icon, child.name, autoSends[child.id] ?: false) }
            )
        }
        // The stored selection is only restored when persistSelectedGroup is set; otherwise it is
        // cleared, so the first group becomes the initial selection.
        AppSettingsHolder.getInstance().let { settings ->
            settings.selectedGroup =
                if (settings.persistSelectedGroup) settings.appSettingsStorage.get("selectedGroupId") else null
        }
        // Falls back to the first group when no stored id matches; first() throws
        // NoSuchElementException if the configuration has no groups.
        val initialGroup = groups.find { group -> group.id == AppSettingsHolder.getInstance().selectedGroup }
            ?: groups.first()
        // Sort modes come from the first top-level group only.
        val availableSortModes = configuration.groups.first().availableSortModes
        // Counts the sub group repositories too, since they were added in the mapping above; one
        // request with one group and no sub groups leaves needsMapData untouched.
        if (groupRepositories.size > 1 || repositories.size > 1) {
            repository.needsMapData = true
        }

        OverviewState(
            groups,
            repositories,
            maxRepositories,
            groupRepositories,
            initialGroup,
            availableSortModes
        )
    } else {
        val searchMethod = MainConfig.instance.searchMethod
        val singleRepository = DataSourceFactory.createDataSource(getApplication<Application>(), searchMethod)
        // A single pseudo group "_" holds the only repository
        val initialGroup = ConnectionOverviewGroup("_")
        OverviewState(
            groups = listOf(initialGroup),
            groupRepositories = mapOf("_" to singleRepository),
            groupSelection = initialGroup,
            singleRepository = singleRepository,
            singleRepositoryFlow = singleRepository.getAutoRequestState()
        )
    }

    val groupIds = overviewState.groups.map { it.id }
    /**
     * Merges the latest parameter value of every source that has a parameter flow; sources without
     * one are dropped. distinctUntilChanged holds back a merged value equal to the previous one.
     */
    val combinedConnections = MergedFilterFlow(
        overviewState.groupRepositories.map { it.value.getConnectionsFlow() }.filterNotNull().toTypedArray()
    ).asLiveData().distinctUntilChanged()

    /**
     * Starts at the initial group chosen above.
     */
    val mutableGroupSelection = MutableLiveData(overviewState.groupSelection)
    val groupSelection: LiveData<ConnectionOverviewGroup> = mutableGroupSelection

    init {
        groupSelection.map(GroupConfigFinder)
    }

    /**
     * Filled lazily by getConnections; updateSubscription reads the selected group's entry
     * directly, so it sees a result only for a group already requested here.
     */
    val connectionsByGroup = HashMap<String, LiveData<RouteResult>>()
    /**
     * Switches to the newly selected group's cached LiveData and exposes only its connection list,
     * which is null until data arrives.
     */
    val groupConnections = groupSelection.switchMap { selection ->
        getConnections(selection.id).map(ConnectionsResultMapper)
    }

    /**
     * True while any request repository reports loading. With fewer than two group repositories it
     * stays false without watching any flow.
     */
    val autoSendEnabled: LiveData<Boolean> = (
        if (overviewState.groupRepositories.size < 2) {
            MutableLiveData(false)
        } else {
            AnyTrueFlow(
                overviewState.singleRepositories.map { it.connections() }.toTypedArray()
            ).asLiveData()
        }
    ).distinctUntilChanged()

    /**
     * The selected group's loading flag. It follows each selection change, and it is false for an
     * id with no repository or no connections flow.
     */
    val selectionConnections: LiveData<Boolean> = groupSelection.switchMap { selection ->
        overviewState.groupRepositories[selection.id]?.connections()?.let { ConnectionsLoadingFlow(it).asLiveData() }
            ?: MutableLiveData(false)
    }.distinctUntilChanged()

    /**
     * Cache for getGroupMetrics, one LiveData per group id.
     */
    val groupConnectionsCache = HashMap<String, LiveData<GroupMetrics>>()
    /**
     * Each group's LiveData is created once and cached, so repeated switchMap calls reuse it; an
     * unknown id gets an empty RouteResult that is also cached.
     */
    fun getConnections(groupId: String): LiveData<RouteResult> = connectionsByGroup.getOrPut(groupId) {
        // The fallback keeps the value non-null, so switchMap always has a source to follow.
        overviewState.groupRepositories[groupId]?.connections()?.asLiveData() ?: MutableLiveData(RouteResult())
    }

    /**
     * Re-emits whenever either the selection or its loading flag changes; a missing loading value
     * counts as false.
     */
    val selectedConnections: LiveData<Pair2<ConnectionOverviewGroup, Boolean>> =
        multiMapLiveData(groupSelection, selectionConnections) { group, loading -> GroupPairing(group!!, loading == true) }

    /**
     * transformLatest cancels the collection for the previous selection as soon as a new one
     * arrives. A null selection emits null once.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val selectedConnection: LiveData<ConnectionGroup?> =
        selectionFlow.transformLatest<ConnectionGroup?, ConnectionGroup?> { selection ->
            val collected = selection?.let { current ->
                overviewState.groupRepositories[current.groupId]?.connections()?.let { connections ->
                    connections.collectLatest(SelectedConnectionEmitter(this, current))
                }
            }
            // Without a repository for the selected group the selection is passed on as is
            if (collected == null) {
                emit(selection)
            }
        }.asLiveData()

    /**
     * One-shot signal raised by search when the auto request state switched itself on.
     */
    val mutableEvents = MutableLiveData<Event<Unit>>()
    val events: LiveData<Event<Unit>> = mutableEvents

    /**
     * True only while the single source is loading without data for the parameters currently held;
     * false in the configured-groups setup, which has no single source.
     */
    val singleRepositoryEnabled: LiveData<Boolean> =
        overviewState.singleRepository?.connections()?.let { ErrorFlagFlow(it, this).asLiveData() }
            ?: MutableLiveData(false)
    /**
     * True once the single source holds a non-empty connection list, false otherwise and when
     * there is no single source.
     */
    val singleRepositoryLoading: LiveData<Boolean> =
        overviewState.singleRepository?.connections()?.let { ConnectionPresentFlow(it).asLiveData() }
            ?: MutableLiveData(false)

    /**
     * False while the selected group has no answer yet (null list), true only for an answered
     * empty list.
     */
    val emptyGroups = groupConnections.map(EmptyGroupMapper)
    val mutableOffline = MutableLiveData(false)
    /** Whether the shown results are the offline search's (the overview fragment's "offline" argument). */
    val offline: LiveData<Boolean> = mutableOffline

    /**
     * Fed only by updateSubscription, one event per call.
     */
    val mutableSubscriptionEvents = MutableLiveData<Event<Subscription>>()
    val subscriptionEvents: LiveData<Event<Subscription>> = mutableSubscriptionEvents

    /**
     * The overview's interval button: shown, with its label, while the selected group's result can be
     * subscribed (its subscription state is full or partial, as [updateSubscription] takes it); null hides it.
     */
    val intervalButtonLive: LiveData<IntervalButtonConfig?> = groupConnections.map { result ->
        val subscribable = result?.subscriptionState == SubscriptionState.YES || result?.subscriptionState == SubscriptionState.PARTIAL
        // A subscribable state alone is not enough: a missing result or zero connections also hide
        // the button.
        if (result != null && result.connectionCount > 0 && subscribable) {
            IntervalButtonConfig(getApplication<Application>().getString(R.string.haf_pushdialog_iv_title))
        } else null
    }

    /** Whether the selected group's search runs, as events for the overview's loading indicator. */
    val loadingEvent: LiveData<Event<Boolean>> = selectionConnections.map { Event(it) }

    /**
     * The options tooltip: shown (second) once the request holds options of its own; the first of them
     * (first) picks the tooltip's text.
     */
    val tripOptionsHint: LiveData<Pair<TripOptionReference?, Boolean>> = requestParams.map { request ->
        val id = request?.options?.keys?.firstOrNull()
        // Only the first key of the options map is used; with no options, or no request yet, this
        // is (null, false).
        Pair(id?.let { TripOptionReference(it) }, id != null)
    }

    class IntervalButtonConfig(val label: CharSequence)

    class TripOptionReference(val id: String)

    companion object Factory {
        /**
         * The view model scope is stored in the fragment's arguments under this key, so every
         * create call for the same fragment resolves to the same scope.
         */
        private const val ARG_OVERVIEW_VIEWMODEL_SCOPE = "de.talnolor.planner.overview.viewmodel_scope"
        private const val ARG_OVERVIEW_ENABLE_GROUPS = "de.talnolor.planner.overview.enable_groups"

        @JvmStatic
        fun create(activity: ComponentActivity, screen: Fragment): ConnectionOverviewViewModel {
            return create(activity, screen, null)
        }

        @JvmStatic
        fun create(activity: ComponentActivity, screen: Fragment, viewModelStoreOwner: ViewModelStoreOwner?): ConnectionOverviewViewModel {
            // The first call uses the fragment's identityKey, and later calls read back the value
            // written below.
            val scope =
                screen.requireArguments().getString(ARG_OVERVIEW_VIEWMODEL_SCOPE) ?: screen.identityKey

            // A given store owner is used only if it is also a LifecycleOwner; otherwise the
            // fragment itself is used.
            val storeOwner: LifecycleOwner = viewModelStoreOwner as? LifecycleOwner ?: screen
            val arguments = screen.requireArguments().apply {
                putString(ARG_OVERVIEW_VIEWMODEL_SCOPE, scope)
            }
            // A missing enable-groups argument reads as false and selects ApplicationViewModel,
            // which shows no connection groups; with it ConfigAwareViewModel shows the groups that the
            // configuration asks for.
            val viewModelClass = if (arguments.getBoolean(ARG_OVERVIEW_ENABLE_GROUPS)) {
                ConfigAwareViewModel::class.java
            } else {
                ApplicationViewModel::class.java
            }
            return scopedViewModelProvider(activity, storeOwner, scope)[viewModelClass] as ConnectionOverviewViewModel
        }

        @JvmStatic
        fun findGroupConfiguration(id: String?): ConnectionGroupConfiguration? =
            OnlineAppConfigLoader.getConnectionGroupConfigurations().groups.firstOrNull { it.id == id }
    }

    /**
     * The message updateSubscription sends: TextMessage always carries text, while AboMessage
     * carries the created subscription and may have no text.
     */
    sealed class Subscription {
        abstract val text: Text?

        class TextMessage(val message: Text.FromResource) : Subscription() {
            override val text: Text
                get() = message
        }

        class AboMessage(override val text: Text.FromResource?, val subscription: IntervalPushAbo) : Subscription()
    }

    /**
     * Visits the sources in this order: every auto-send request repository, then the selected
     * group's repository, then its sub groups. Sub groups are included only if their autoSend flag
     * is set, unless includeAll is true. Ids without a repository are skipped.
     */
    fun forEachRepository(action: (ConnectionSource) -> Unit, includeAll: Boolean) {
        val state = overviewState
        for (repository in state.autoSendRepositories) {
            action(repository)
        }
        val groupRepositories = state.groupRepositories
        groupRepositories[state.groupSelection.id]?.let(action)
        state.groupSelection.children
            .filter { includeAll || it.autoSend }
            .forEach { child -> groupRepositories[child.id]?.let(action) }
    }

    /**
     * Combines the group's own repository with those of its sub groups. An unknown id matches only
     * a repository with that exact key, if any. Each id's LiveData is built once and reused.
     */
    fun getGroupMetrics(groupId: String): LiveData<GroupMetrics> = groupConnectionsCache.getOrPut(groupId) {
        val group = overviewState.groups.find { it.id == groupId }
        // The group itself and all of its children
        val flows = overviewState.groupRepositories.filter { (key, _) ->
            key == groupId || group?.children?.any { it.id == key } == true
        }.map { it.value.connections() }.filterNotNull().toTypedArray()
        CombinedGroupMetricsFlow(flows).asLiveData().distinctUntilChanged()
    }

    /**
     * Not cached: each call builds a new LiveData over every source's connections flow.
     */
    fun getAllConnections() = CombinedConnectionsFlow(
        overviewState.groupRepositories.values.map { it.connections() }.filterNotNull().toTypedArray()
    ).asLiveData().distinctUntilChanged()

    /**
     * Works only when a cached result exists for the selected group. It creates an interval
     * subscription from the first connection only if the list has at least one connection.
     */
    fun updateSubscription() {
        val result = connectionsByGroup[mutableGroupSelection.value?.id]?.value?.data
        val abo = result?.takeIf { it.connectionCount > 0 }?.let {
            val connection = it.getConnection(0)
            PushAboFactory.createIntervalAbo(
                getApplication<Application>(),
                connection,
                requestParams.value,
                it.getSubscriptionContext(connection)
            )
        }
        // Traced cases: YES with a subscription sends it without text; PARTIAL with one adds the
        // partial hint; no subscription sends the disabled text; a subscription with any other
        // state sends the none text.
        if (result?.subscriptionState == SubscriptionState.YES && abo != null) {
            mutableSubscriptionEvents.setEvent(Subscription.AboMessage(null, abo))
        } else if (result?.subscriptionState == SubscriptionState.PARTIAL && abo != null) {
            mutableSubscriptionEvents.setEvent(Subscription.AboMessage(
                Text.FromResource(R.string.haf_interval_subscription_sub),
                abo
            ))
        } else if (abo == null) {
            mutableSubscriptionEvents.setEvent(Subscription.TextMessage(
                Text.FromResource(R.string.haf_connection_subscription_disabled)
            ))
        } else {
            mutableSubscriptionEvents.setEvent(Subscription.TextMessage(
                Text.FromResource(R.string.haf_interval_subscription_none)
            ))
        }
    }

    /**
     * Searches the held request again (the overview's refresh button and swipe): every source that
     * shows results, with [includeAll] also the children whose auto-send flag is off.
     */
    fun startSearch(source: RefreshSource, includeAll: Boolean) {
        // Before the first search there is nothing to repeat; otherwise every source visited by
        // forEachRepository refreshes itself.
        if (requestParams.value == null) return
        forEachRepository({ it.refresh() }, includeAll)
    }

    fun search(requestParams: RequestParams2, autoSend: Boolean) {
        var newRequestParams = requestParams
        val startLocation = History.getSmartLocation(requestParams.start)
        val targetLocation = History.getSmartLocation(requestParams.target)
        // Preferred stations stored in the history for the start or target are carried over into a
        // new RequestParams2 built from the given one.
        if (startLocation.preferredStations.isNotEmpty() || targetLocation.preferredStations.isNotEmpty()) {
            newRequestParams = RequestParams2(requestParams)
            newRequestParams.setPreferredStartStations(startLocation.preferredStations)
            newRequestParams.setPreferredTargetStations(targetLocation.preferredStations)
        }
        val state = overviewState
        // Nothing to do for the same request with an unchanged auto request state
        if (newRequestParams.equals(this.requestParams.value, 128)) {
            val autoRequest = state.singleRepositoryFlow
            // Without an auto request state, the left side is false. So an equal request with
            // autoSend false returns early, while one with autoSend true searches again.
            if ((autoRequest != null && autoRequest.isEnabled()) == autoSend) {
                return
            }
        }
        // The new parameters are published before the sources are cleared and searched, so
        // observers comparing against requestParams already see them.
        mutableRequestParams.value = newRequestParams
        // Every source is cleared, including sub groups that the search below leaves out, so none
        // keeps results of the previous request.
        for (repository in state.groupRepositories.values) {
            repository.clear()
        }
        state.singleRepositoryFlow?.let { autoRequest ->
            autoRequest.setEnabled(autoSend || autoRequest.accepts(newRequestParams))
            if (autoRequest.isEnabled() && !autoSend) {
                mutableEvents.setEvent()
            }
        }
        // Only plain searches go into the history and shortcuts: no journey, no
        // vhConnectionParameter and a period of 0.
        if (newRequestParams.journey == null && newRequestParams.vhConnectionParameter == null && newRequestParams.period == 0) {
            History.add(newRequestParams)
            val application = getApplication<Application>()
            val shortcutManager = HistoryHelper(application)
            val location = SmartLocation(newRequestParams.target)
            // A target already in the quick access location history gets a shortcut directly;
            // otherwise a usage task is run for a connection shortcut.
            if (History.getQuickAccessLocationHistory().getItem(location) != null) {
                shortcutManager.createShortcut(location)
            } else {
                ShortcutUsageTask(
                    application,
                    shortcutManager.shortcutRepository,
                    ShortcutType.CONNECTION,
                    ConnectionShortcutIdFactory(newRequestParams),
                    ConnectionShortcutFactory(newRequestParams)
                ).execute()
            }
        }
        // Passing false limits the search to sub groups whose autoSend flag is set.
        forEachRepository(GroupSelectionApplier(newRequestParams), false)
    }

    /**
     * The overview's first request, from its fragment's arguments: searched at once.
     */
    fun setRequest(requestParams: RequestParams2, offline: Boolean) {
        // Set before searching, so the offline flag already holds when the new results come in.
        mutableOffline.value = offline
        search(requestParams, false)
    }

    fun selectConnection(connection: Connection?, groupId: String?) {
        // Picking the same connection in the same group again changes nothing.
        if (connection == selectionFlow.value?.connection && groupId == selectionFlow.value?.groupId) {
            return
        }
        // A missing group id falls back to the pseudo group "_"; a null connection clears the
        // selection.
        selectionFlow.value = if (connection != null) ConnectionGroup(connection, groupId ?: "_", null) else null
    }

    fun setSortMode(sortType: ConnectionSortType) {
        // Every source, sub groups included, is sorted the same way.
        overviewState.groupRepositories.forEach {
            it.value.sortConnections(sortType)
        }
    }

    /**
     * Emits true while at least one of the given results is loading. Being built on combine, it
     * emits only after every flow has produced a first value.
     */
    class AnyTrueFlow(
        private val flows: Array<Flow<RouteResult>>
    ) : Flow<Boolean> {

        override suspend fun collect(
            collector: FlowCollector<Boolean>
        ) {
            combine(*flows) { incomingGroupConnections: Array<RouteResult> ->

                    var outflow = false
                    for (connection in incomingGroupConnections) {
                        if (connection.loading) {
                            outflow = true
                            break
                        }
                    }
                    outflow

            }.collect(collector)
        }
    }

    /**
     * For each result of the single source, emits whether that result is loading without data.
     */
    class ErrorFlagFlow(
        private val flow: Flow<RouteResult>,
        private val viewModel: ConnectionOverviewViewModel
    ) : Flow<Boolean> {

        override suspend fun collect(
            collector: FlowCollector<Boolean>
        ) {
            flow.collect {
                // Only flags an error while the current request parameters match and nothing was loaded
                val outflow =
                    viewModel.overviewState.requestParamsHolder
                        ?.takeIf { params -> params.equals(viewModel.requestParams.value, 128) }
                        ?.let { _ ->
                            it.loading && it.data == null
                        } ?: false

                collector.emit(outflow)
            }
        }
    }

    /**
     * For each result, emits whether it holds a non-empty connection list.
     */
    class ConnectionPresentFlow(
        private val flow: Flow<RouteResult>,
    ) : Flow<Boolean> {

        override suspend fun collect(
            collector: FlowCollector<Boolean>
        ) {
            flow.collect {
                val outflow = it.data != null && !it.data.isEmpty()
                collector.emit(outflow)
            }
        }
    }

    /**
     * Looks up the top-level group configuration matching a group's id, or null.
     */
    object GroupConfigFinder : Function1<ConnectionOverviewGroup, ConnectionGroupConfiguration?> {

        override fun invoke(
            group: ConnectionOverviewGroup
        ) = OnlineAppConfigLoader.getConnectionGroupConfigurations().groups.firstOrNull {
            group.id == it.id
        }
    }

    /**
     * The action search passes to forEachRepository: it starts a search with the prepared
     * parameters on each visited source.
     */
    class GroupSelectionApplier(
        private val requestParams: RequestParams2
    ) : Function1<ConnectionSource, Unit> {

        override fun invoke(scope: ConnectionSource) {
            scope.search(requestParams)
        }
    }

    /**
     * Used as the collector in selectedConnection.
     */
    class SelectedConnectionEmitter(
        private val collector: FlowCollector<ConnectionGroup?>,
        private val selected: ConnectionGroup
    ) : suspend (RouteResult) -> Unit {

        override suspend fun invoke(
            groupConnections: RouteResult
        ) {
            collector.emit(
                ConnectionGroup(
                    connection = selected.connection,
                    groupId = selected.groupId,
                    payload = groupConnections.data?.takeIf {
                        it.connections()
                            .contains(selected.connection)
                    }
                )
            )
        }
    }

    /**
     * Pairs the selected group with its loading flag for selectedConnections.
     */
    object GroupPairing : Function2<ConnectionOverviewGroup, Boolean, Pair2<ConnectionOverviewGroup, Boolean>> {

        override fun invoke(
            group: ConnectionOverviewGroup,
            state: Boolean
        ) = Pair2(group, state)
    }

    /**
     * Emits the merge of the latest parameter values from all sources, recomputed whenever any of
     * them changes.
     */
    class MergedFilterFlow(
        private val flows: Array<Flow<RequestParams2?>>
    ) : Flow<RequestParams2?> {

        override suspend fun collect(
            collector: FlowCollector<RequestParams2?>
        ) {
            combine(*flows) { params: Array<RequestParams2?> ->
                    params.merge()
            }.collect(collector)
        }
    }

    /**
     * Combines several sources into one metric: their connection lists are joined in source order,
     * and sources without data are skipped.
     */
    class CombinedGroupMetricsFlow(
        private val flows: Array<Flow<RouteResult>>
    ) : Flow<GroupMetrics> {

        override suspend fun collect(
            collector: FlowCollector<GroupMetrics>
        ) {
            combine(*flows) { groups: Array<RouteResult> ->
                    GroupMetrics(
                        connections = groups.mapNotNull { group -> group.data?.let { it.connections() } }.flatten(),
                        state = when {
                            // Precedence: any INCOMPLETE wins, then any COMPLETE, else PASSIVE;
                            // e.g. [COMPLETE, INCOMPLETE] gives INCOMPLETE, [PASSIVE, COMPLETE]
                            // gives COMPLETE.
                            groups.any { it.state == RouteResult.CompletionState.INCOMPLETE } -> RouteResult.CompletionState.INCOMPLETE
                            groups.any { it.state == RouteResult.CompletionState.COMPLETE } -> RouteResult.CompletionState.COMPLETE
                            else -> RouteResult.CompletionState.PASSIVE
                        }
                    )
            }.collect(collector)
        }
    }

    /**
     * Reduces a result to its connection list, which is null before any data.
     */
    object ConnectionsResultMapper : Function1<RouteResult, ConnectionList?> {
        override fun invoke(result: RouteResult): ConnectionList? = result.data
    }

    /** A group counts as empty once its search answered without connections. */
    object EmptyGroupMapper : Function1<ConnectionList?, Boolean> {
        override fun invoke(connections: ConnectionList?): Boolean = connections != null && connections.isEmpty()
    }

    class ConnectionsLoadingFlow(
        private val flow: Flow<RouteResult>,
    ) : Flow<Boolean> {

        override suspend fun collect(
            collector: FlowCollector<Boolean>
        ) {
            flow.collect { collector.emit(it.loading) }
        }
    }

    /**
     * The sort type of the shown results (the sort layouts' selection): the first one that a
     * group's latest result carries, all groups being sorted alike (setSortMode).
     */
    class CombinedConnectionsFlow(
        private val flows: Array<Flow<RouteResult>>
    ) : Flow<ConnectionSortType?> {

        override suspend fun collect(
            collector: FlowCollector<ConnectionSortType?>
        ) {
            combine(*flows) { groups: Array<RouteResult> ->
                groups.firstNotNullOfOrNull { group -> group.data?.sortType }
            }.collect(collector)
        }
    }

    /**
     * False for a missing result or missing data; otherwise the list's own completeness.
     */
    object CompleteConnectionCheck : Function1<RouteResult?, Boolean> {

        override fun invoke(connections: RouteResult?) = connections?.data?.isComplete() ?: false
    }

}
