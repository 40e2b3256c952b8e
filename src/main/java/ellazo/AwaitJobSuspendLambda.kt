package ellazo

/**
 * Suspends until the result of the job's deferred call is available and returns it.
 */
suspend fun awaitJob(job: HciCommunicator.Job): Any? = job.job.D()
