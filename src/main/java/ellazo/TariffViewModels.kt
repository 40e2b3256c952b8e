package ellazo

/*
 * The tariff list's view models for its sources: the tariffs of a connection, of a location and of a
 * tariff search. Each shows what its loader loads (TariffViewModel).
 */

class ConnectionTariffViewModel(tariffLoader: TariffFilterViewModel) : TariffViewModel(tariffLoader)

class LocationTariffViewModel(tariffLoader: TariffFilterViewModel) : TariffViewModel(tariffLoader)

class SearchTariffViewModel(tariffLoader: TariffFilterViewModel) : TariffViewModel(tariffLoader)
