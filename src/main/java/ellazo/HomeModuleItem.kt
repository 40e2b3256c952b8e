package ellazo

/**
 * A configured home module with its state (the same pair as [HomeModuleIntent]).
 */
typealias HomeModuleItem = HomeModuleIntent
