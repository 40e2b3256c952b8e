package ellazo

/**
 * The app's data repositories; [Repository] is the common type of each (LocationRepository).
 */
object RepositoryRegistry {
    interface Repository
}
