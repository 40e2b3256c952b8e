/*
 * Helpers on lifecycles and grammars. One property lazily creates a single coroutine scope per
 * Lifecycle. The others combine two grammars into sequence or alternative grammars.
 */
package ellazo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

val Lifecycle.lifecycleScope: LifecycleCoroutineScopeImpl
    get() {
        // Lock-free creation: if another thread stores its scope first, compareAndSet fails and
        // the next pass returns that scope. Only the winning scope is registered.
        while (true) {
            val existing = this.a_4.get() as LifecycleCoroutineScopeImpl?
            if (existing != null) {
                return existing
            }
            val newScope = LifecycleCoroutineScopeImpl(this, SupervisorJob() + Dispatchers.Main.immediate)
            if (this.a_4.compareAndSet(null, newScope)) {
                newScope.register()
                return newScope
            }
        }
    }

fun Grammar.sequenceWith(grammar: Grammar): SequenceGrammar {
    return SequenceGrammar(listOf(this, grammar))
}

fun Grammar.alternativeWith(grammar: Grammar): AlternativeGrammar {
    return AlternativeGrammar(listOf(this, grammar))
}

fun Grammar.sequenceWithLiteral(value: String): AlternativeGrammar {
    return this.alternativeWith(LiteralGrammar(value))
}
