package ellazo

/** The time button's text: "now" or the request's date and time. */
class SourceStateMapper(private val provider: StationTableDataSource) : (RequestParams?) -> CharSequence {
    override fun invoke(request: RequestParams?): CharSequence = provider.getTimeText(request)
}
