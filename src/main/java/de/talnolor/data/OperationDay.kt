package de.talnolor.data

/**
 * Days a journey or restriction operates on: a period and one flag character per day.
 */
typealias OperationDay = OperationDays
