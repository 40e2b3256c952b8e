/*
 * Defines a planner screen contract and a launcher that builds and shows a planner screen. The
 * launcher keeps a trip configuration and optional request parameters. createPlannerScreen stores
 * those parameters, picks a map-based or connection-request screen based on the MAP_PLANNER flag,
 * writes the configuration as JSON into the screen's arguments and also hands it over directly.
 * openPlanner may first switch stacks, lets a result screen on top handle back, then navigates to
 * the new screen.
 */
package ellazo

import android.os.Bundle
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.navigationactions.ConnectionSearch
import de.talnolor.map.screen.MapScreen
import de.talnolor.ui.planner.screen.ConnectionRequestScreen
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

interface PlannerView {
    fun getConnectionSearch(): ConnectionSearch

    fun setConfiguration(config: TripPlannerConfig)

    class PlannerLauncher {
        val configuration: TripPlannerConfig
        var requestParams: RequestParams2? = null

        constructor() {
            configuration = TripPlannerConfig()
        }

        constructor(configuration: TripPlannerConfig) {
            this.configuration = configuration
        }

        fun setOption(option: Int) {
            // Sets nextLocation on the launcher's configuration object, so it reaches any screen
            // created from this launcher afterwards.
            configuration.nextLocation = option
        }

        fun showPlanner(talnolorViewNavigation: Navigator) {
            openPlanner(talnolorViewNavigation, false)
        }

        fun openPlanner(talnolorViewNavigation: Navigator, isBackAction: Boolean) {
            val plannerView: PlannerView = createPlannerScreen(talnolorViewNavigation)
            val connectionSearch: ConnectionSearch = plannerView.getConnectionSearch()

            // The stack is switched only for back actions; showPlanner never switches it.
            if (isBackAction) {
                talnolorViewNavigation.selectStack(connectionSearch)
            }
            val topFragment = talnolorViewNavigation.getMainFragment()
            // A result screen (combined or overview) on top gets its own back handling before the planner
            // is shown over it.
            if (topFragment != null && (topFragment is CombinedRequestResultScreen || topFragment is ConnectionOverviewFragment)) {
                topFragment.handleBackAction()
            }
            talnolorViewNavigation.navigateTo(plannerView as TalnolorView, connectionSearch, 12)
        }

        fun createPlannerScreen(navigation: Navigator?): PlannerView {
            // A request handed to the launcher becomes the stored request that the new planner
            // screen reads.
            if (requestParams != null) {
                requestParams?.let { ConnectionRequestStore.request.set(it) }
            }
            val fragment: TalnolorView
            val plannerView: PlannerView
            if (MainConfig.instance.getBoolean("MAP_PLANNER", false)) {
                val topFragment = navigation?.getMainFragment()
                // A map planner already on top is reused with its existing arguments; only a newly
                // created one gets planner screen args.
                var mapPlannerScreen = if (topFragment is MapPlannerScreen) topFragment else null

                if (mapPlannerScreen == null) {
                    mapPlannerScreen = MapPlannerScreen()
                    mapPlannerScreen.arguments = MapScreen.ScreenArgs.buildArgs("planner", null, 30)
                }
                fragment = mapPlannerScreen
                plannerView = mapPlannerScreen
            } else {
                val screen = ConnectionRequestScreen.newInstance(MainConfig.LocationStartMode.MANUAL_ONLY, false, false)
                fragment = screen
                plannerView = screen
            }
            // A bundle is created when the fragment has none, so the JSON below always has
            // somewhere to go.
            val args: Bundle = fragment.arguments ?: Bundle().also { fragment.arguments = it }
            val cfg: TripPlannerConfig = configuration
            // Uses the serializer for the runtime class, so a subclass of TripPlannerConfig is
            // encoded with its own fields.
            args.putString(
                "PlannerScreen.configuration",
                Json.encodeToString(serializer(cfg::class.java), cfg)
            )
            plannerView.setConfiguration(configuration)
            return plannerView
        }
    }
}
