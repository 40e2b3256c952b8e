/*
 * Singleton action that takes an ActionScope and does nothing with it.
 */
package ellazo

import kotlin.Unit

object NoOpAction : (ActionScope) -> Unit {
    override fun invoke(scope: ActionScope) {
    }
}
