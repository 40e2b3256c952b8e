/*
 * Hands each received map to processMap on a coroutine launched in the owner's scope, so invoke
 * returns before processing finishes.
 */
package ellazo

import androidx.lifecycle.LifecycleOwner

import kotlinx.coroutines.launch
import kotlin.Unit

class MapCallbackLambda(private val scope: LifecycleOwner, private val handler: MapCallback) : Function1<Map<*, *>, Unit> {
    override fun invoke(o: Map<*, *>) {
        scope.ownerScope.launch {
            processMap(handler, o)
        }
    }

}
