package ellazo

/**
 * Stored connection request as the planner's navigation action reaches it: [request] is the
 * holder ConnectionRequestStorage (get hands out a copy, set saves and persists it).
 */
object ConnectionRequestStore {
    val request: PreferenceBase<RequestParams2>
        get() = ConnectionRequestStorage
}
