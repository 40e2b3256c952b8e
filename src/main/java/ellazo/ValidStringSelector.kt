package ellazo

// Passes the string on only while the usage state is present and not ended
object ValidStringSelector : Function2<Any?, Any?, Any?> {
    override fun invoke(str: Any?, usageState: Any?): Any? {
        if (str == null) return null
        if (usageState == null) return null
        val state = usageState as UsageState
        // An ended usage state suppresses the string even when it is present.
        if (state.isFinished) return null
        return str as String
    }
}
