package ellazo

object KeyFormatter : (HomeModuleItem) -> String {
    /**
     * Produces module id and kind name, for example "12:DEPARTURES".
     */
    override fun invoke (key: HomeModuleItem) = key.module.id.toString() + ":" + key.kind.name
}
