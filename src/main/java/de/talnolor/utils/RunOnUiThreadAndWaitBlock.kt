package de.talnolor.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Runs the runnable on the main dispatcher and suspends until it has finished.
internal class RunOnUiThreadAndWaitBlock(private val runnable: Runnable) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope passed in is ignored; join suspends the caller until the main thread has run
        // the runnable.
        GlobalScope.launch(Dispatchers.Main) {
            runnable.run()
        }.join()
    }
}
