/*
 * Another name for ScopedViewModelHost; both names denote the same type.
 */
package de.talnolor.app.dataflow

typealias DataFlowScopedComponentsViewModel = ScopedViewModelHost
