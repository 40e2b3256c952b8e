package de.talnolor.map.viewmodel

/** Location search switched on in the configuration (locationSearchEnabled). */
internal typealias LocationSearchConfigMapper = LocationSearchEnabledMapper

/** Settings screen switched on in the configuration (settingsButtonVisible). */
internal typealias SettingsConfigMapper = SettingsScreenEnabledSelector

/** The current position button shows where the configuration enables the current position (locationButtonVisible). */
internal typealias LocationButtonMapper = CurrentPositionEnabledSelector

/** A quick selection is active while the selected item is enabled and an index is selected (quickSelectionActive). */
internal typealias QuickSelectionActiveMapper = SelectedItemEnabledFilter
