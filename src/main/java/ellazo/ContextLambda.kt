/*
 * Acts as a two-argument function that ignores its config and station list and builds a
 * NetworkState from the held Context.
 */
package ellazo

import android.content.Context
import kotlin.jvm.internal.Lambda

class ContextLambda(val context: Context) : Lambda<NetworkState>(2), WrapperFunction<NetworkMapConfig, List<NetworkMapStation>, NetworkState> {
    /**
     * Each call passes only the context, with both other inputs null.
     */
    override fun invoke(p1: NetworkMapConfig, p2: List<NetworkMapStation>): NetworkState = createNetworkState(context, null, null)
}
