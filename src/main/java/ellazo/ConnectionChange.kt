package ellazo

/** What changed a request's connections, as its listener ([RequestTask]) hears it. */
object ConnectionChange {
    enum class Type {
        SEARCH
    }
}
