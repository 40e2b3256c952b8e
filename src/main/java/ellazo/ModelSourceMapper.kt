package ellazo

/** The description of the request's options, as the option description view shows it. */
class ModelSourceMapper(
    private val index: Int,
    private val model: StationTableViewModel,
    private val provider: StationTableDataSource
) : (RequestParams?) -> CharSequence {
    override fun invoke(request: RequestParams?): CharSequence = provider.getOptionsText(request)
}
