/*
 * Drops the changed Boolean and reruns the SettingsScreenFlagUpdater it was built with.
 */
package de.talnolor.map.viewmodel

internal class SettingsScreenChangeForwarderA(
    target: SettingsScreenFlagUpdater
) : Function1<Boolean?, Unit> {
    private val target: Function0<Unit> = target

    override fun invoke(value: Boolean?) {
        target()
    }
}
