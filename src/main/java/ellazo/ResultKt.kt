package ellazo

/** Creates an instance of [Result.Failure] with the given [exception] as a cause. */
fun failure(exception: Throwable): Result.Failure =
    Result.Failure(exception)

/** Throws the exception if this value is a failure. */
fun Any?.throwOnFailure() {
    // Any other value, including null, passes through without throwing.
    if (this is Result.Failure) throw exception
}
