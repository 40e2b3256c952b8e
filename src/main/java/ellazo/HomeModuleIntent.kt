/*
 * Pairs a HomeModule with a state; data class equality compares both.
 */
package ellazo

data class HomeModuleIntent (val module: HomeModule, val state: HomeModule.State)
