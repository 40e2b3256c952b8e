package ellazo

internal class LifecycleOwnerFilter(
    private val owners: Collection<BaseFragment>,
    label: String,
) : (LifecycleOwner) -> Boolean {

    /**
     * True when lifecycleOwner matches one of owners.
     */
    override fun invoke(lifecycleOwner: LifecycleOwner): Boolean {
        val lifecycleOwnerMatch = lifecycleOwner.lifecycleOwnersMatch(owners)

        if (lifecycleOwnerMatch) {
            lifecycleOwner.toString()
        }

        return lifecycleOwnerMatch
    }
}
