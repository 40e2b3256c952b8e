package de.talnolor.data

/**
 * A location's data grid (opening hours "OH", service information "S", ...): the dynamic data grid.
 */
typealias DataGrid = DynamicDataGrid
