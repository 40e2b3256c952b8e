package ellazo

object SelectedGroupsReset : (ConnectionSource) -> Unit {
    /**
     * Every call only triggers a refresh on the given source.
     */
    override fun invoke(source: ConnectionSource) {
        source.refresh()
    }
}
