/*
 * Returns the scope that toLifecycleScope yields for this owner's lifecycle.
 */
package ellazo

import androidx.lifecycle.LifecycleOwner

import androidx.lifecycle.LifecycleCoroutineScopeImpl

fun LifecycleOwner.toLifecycleScope(): LifecycleCoroutineScopeImpl {
    return lifecycle.toLifecycleScope()
}
