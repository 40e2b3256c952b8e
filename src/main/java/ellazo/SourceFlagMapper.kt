package ellazo

/** Whether the request has options that the user set (the options button shows it). */
class SourceFlagMapper(private val provider: StationTableDataSource) : (RequestParams?) -> Boolean {
    override fun invoke(request: RequestParams?): Boolean = provider.hasOptions(request)
}
