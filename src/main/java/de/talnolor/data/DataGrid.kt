package de.talnolor.data

/** A location's data grid (opening hours "OH", service information "S", ...). */
typealias DataGrid = DynamicDataGrid
