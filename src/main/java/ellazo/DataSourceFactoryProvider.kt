/*
 * Supplies a new RemoteServiceConnection for the owner on each call.
 */
package ellazo

class DataSourceFactoryProvider(
    val owner: ProviderHolder
) : () -> Any? {

    override fun invoke(): Any? {
        return RemoteServiceConnection(owner)
    }

}
