package ellazo

/** Runs queued actions. */
interface ActionRunner {
    /** One action; it answers whether it is to run again. */
    interface Action {
        fun run(): Boolean
    }
}
