package ellazo

import androidx.lifecycle.LifecycleCoroutineScopeImpl

/**
 * Delegates to the lifecycle's own scope conversion.
 */
fun LifecycleOwner2.toLifecycleScope(): LifecycleCoroutineScopeImpl {
    return lifecycle.toLifecycleScope()
}
