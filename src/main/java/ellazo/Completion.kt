package ellazo

/** Told when a step (a picked date applied) is done. */
fun interface Completion {
    fun complete()
}
