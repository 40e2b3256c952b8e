package ellazo

/** Whether the answers of a request are only fetched (OFF), also stored to a dump file, or loaded from one. */
object DumpMode {
    enum class DumpKind { OFF, STORE, LOAD }
}
