package ellazo

/** The station input's text: the name of the request's station. */
class SourceValueMapper(private val provider: StationTableDataSource) : (RequestParams?) -> CharSequence? {
    override fun invoke(request: RequestParams?): CharSequence? = provider.getLocationText(request)
}
