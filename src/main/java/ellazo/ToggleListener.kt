/*
 * Reacts to a provider toggle's new state by ignoring unchanged values, storing the new one, then
 * firing onDisabled, or onProvidersAdded followed by onEnabled.
 */
package ellazo

import kotlin.Unit

class ToggleListener(val owner: ProviderToggle) : Function1<Any?, Unit> {

    override fun invoke(newState: Any?) {
        val newStateTyped = newState as Boolean?
        if (newStateTyped == owner.active) return

        owner.active = newStateTyped
        val enabled: Boolean = newStateTyped!!
        val provider = owner.provider
        if (!enabled) {
            owner.onDisabled.invoke(provider)
        } else {
            // The provider is announced as added before it is reported enabled.
            owner.onProvidersAdded.invoke(setOf(provider))
            owner.onEnabled.invoke(provider)
        }
    }

}
