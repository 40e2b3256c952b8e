package ellazo

/** Elapsed time while the usage runs (IN_USE), else nothing. */
object ElapsedUsageMerger : (String?, UsageState?) -> String? {
    override fun invoke(elapsed: String?, state: UsageState?): String? = elapsed.takeIf { state == UsageState.IN_USE }
}
