package ellazo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The offline kernel answers one query at a time: its callers synchronize on this class.
 */
object KernelLock

/**
 * Runs a kernel request off the caller's thread (the kernel's queries block) and returns its result.
 */
suspend fun <T> runControlled(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }
