/*
 * Presents a ConnectionResultData through the ConnectionResult interface. Each property reads the
 * same-named property of the wrapped object on every access, and the adapter holds no state of its
 * own.
 */
package ellazo


internal class ConnectionResultAdapter(private val result: ConnectionResultData) : ConnectionResult {
    override val stops: List<GlobalMessage>
        get() = result.stops

    /**
     * A null tariffInfo (and a null color) on the wrapped object passes through unchanged.
     */
    override val tariffInfo: SotContext?
        get() = result.tariffInfo

    override val name: String
        get() = result.name

    override val description: String
        get() = result.description

    override val product: ProductInfo
        get() = result.product

    override val label: String
        get() = result.label

    override val color: CommonData?
        get() = result.color

    override val subtitle: String
        get() = result.subtitle

    override val departures: List<GlobalMessage>
        get() = result.departures

    override val transfers: List<Connection>
        get() = result.transfers
}
