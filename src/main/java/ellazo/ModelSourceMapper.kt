package ellazo

/**
 * Description of the request's options, as the option description view shows it. The view model
 * hands in its index and itself as well; the text needs only the data source.
 */
class ModelSourceMapper(
    index: Int,
    model: StationTableViewModel,
    private val provider: StationTableDataSource
) : (RequestParams?) -> CharSequence {
    override fun invoke(request: RequestParams?): CharSequence = provider.getOptionsText(request)
}
