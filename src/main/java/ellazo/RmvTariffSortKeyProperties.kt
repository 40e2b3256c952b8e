package ellazo

@Serializable
class RmvTariffSortKeyProperties {
    var description: String? = null
    var sortKey: Int? = null

    init {
        // Registers both properties for the three RMV database versions.
        DbVersionCheck.validateExtensions(TariffSortKeyCheckA(this), "RMV.10", "RMV.11", "RMV.12")
        DbVersionCheck.validateExtensions(TariffSortKeyCheckB(this), "RMV.10", "RMV.11", "RMV.12")
    }
}
