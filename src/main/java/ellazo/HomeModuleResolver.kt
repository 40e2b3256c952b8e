/*
 * Resolves an id of the form "module:state" to a home module item, but only for modules in the
 * owner's configured list.
 */
package ellazo

class HomeModuleResolver(private val owner: HomeModuleConfig) : (String) -> HomeModuleItem? {
    override fun invoke(id: String): HomeModuleItem? {
        // With id "a:B", parts is ["a","B"]. An id without a colon makes parts[1] throw, and an
        // unknown state name makes valueOf throw.
        val parts = id.split(":")
        val configured = owner.homeModules.any { it.module.id.toString() == parts.first() }
        return if (!configured) {
            null
        } else {
            val module = HomeModuleRegistry.find(parts[0])
            if (module != null) HomeModuleItem(module, HomeModule.State.valueOf(parts[1])) else null
        }
    }
}
