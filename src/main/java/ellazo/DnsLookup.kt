package ellazo

interface DnsLookup {
    fun lookup(route: RouteInfo, callback: LookupCallback)

    companion object {
        @JvmField
        val defaultDnsProvider: DefaultDnsImpl = DefaultDnsImpl()
        @JvmField
        val begin: Boolean = run {
            // Loads the default DNS together with this interface
            DnsSettings.defaultDns
            true
        }
    }
}
