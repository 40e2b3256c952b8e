/*
 * Builds a LineFilterModel from the data source of the FilterData that the provider returns,
 * fetching fresh data on every call.
 */
package ellazo

internal class FactoryInvokeLambda(private val provider: Function0<LineFilterModel.FilterData>) : Function0<LineFilterModel> {
    override operator fun invoke() = LineFilterModel(provider().dataSource())
}
