package ellazo

object KeyFormatter : (HomeModuleItem) -> String {
    /**
     * Produces module id and state name, for example "12:VISIBLE".
     */
    override fun invoke (key: HomeModuleItem) = key.module.id.toString() + ":" + key.state.name
}
