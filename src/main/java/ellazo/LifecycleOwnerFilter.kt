package ellazo

import androidx.lifecycle.LifecycleOwner

internal class LifecycleOwnerFilter(
    private val owners: Collection<BaseFragment>,
    label: String,
) : (LifecycleOwner) -> Boolean {

    /**
     * True when lifecycleOwner is gone from all of owners, so it is dropped from its scope.
     */
    override fun invoke(lifecycleOwner: LifecycleOwner): Boolean {
        val lifecycleOwnerMatch = lifecycleOwner.lifecycleOwnersMatch(owners)

        if (lifecycleOwnerMatch) {
            lifecycleOwner.toString()
        }

        return lifecycleOwnerMatch
    }
}
