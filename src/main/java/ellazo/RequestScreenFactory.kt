/*
 * Builds the connection request screen, choosing between two screens by the USE_UNIFIED_PLANNER
 * config flag, which counts as false when unset.
 */
@file:JvmName("RequestScreenFactory")

package ellazo

import de.talnolor.app.MainConfig
import androidx.core.os.bundleOf
import kotlin.Pair

fun createRequestScreen(requestParams: RequestParams2, offline: Boolean): BaseMenuFragment = when {
    // The combined screen gets the overview arguments nested under one key, while the plain
    // overview fragment gets them directly as its own arguments.
    MainConfig.instance.getBoolean("USE_UNIFIED_PLANNER", false) -> CombinedRequestResultScreen().apply {
        arguments = bundleOf(
            Pair(
                "CombinedRequestResultScreen.ARG_OVERVIEW_SCREEN_ARGS",
                ConnectionOverviewFragment.create(requestParams, offline, true, null, true, true)
            )
        )
    }
    else -> ConnectionOverviewFragment().apply {
        arguments = ConnectionOverviewFragment.create(requestParams, offline, false, null, false, true)
    }
}
