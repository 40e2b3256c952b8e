/*
 * Function object that returns a StationTableFacade's results when invoked.
 */
package ellazo

object ValueSelector : Function1<StationTableFacade, Any?> {
    override fun invoke(it: StationTableFacade): Any? {
        return it.results
    }
}
