package ellazo

class ProviderHolder(
    providerListener: ProviderHost.Listener
) {
    val providerListener: ProviderListener = providerListener
    var listener: ProviderEvents.Listener? = null
    /**
     * The provider is created on first access only, and receives this holder.
     */
    private val lazyProvider = lazy(ProviderFactory(this))
}
