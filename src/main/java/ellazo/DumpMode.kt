package ellazo

/** Whether the answers of a request are only fetched (OFF), also stored to a dump file, or loaded from one. */
object DumpMode {
    enum class DumpKind { OFF, STORE, LOAD }

    /** A source whose answers can be stored to or loaded from the dump file [filename]. */
    interface Listener {
        fun dumpToFile(mode: DumpKind, filename: String)
    }
}
