/*
 * Provides a no-argument callback whose invocation has no effect.
 */
package de.talnolor.utils

internal object AppUtilsAssertConnectivityClosure : () -> Unit {
    override fun invoke() {
    }
}
