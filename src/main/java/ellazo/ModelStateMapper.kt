package ellazo

/** The station input's content description, from the model's data source. */
class ModelStateMapper(private val model: StationTableViewModel) : (RequestParams?) -> String {
    override fun invoke(request: RequestParams?): String = model.provider.getLocationDescription(request)
}
