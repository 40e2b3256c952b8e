/*
 * When invoked, runs the owner's pre-collect hooks, then gathers the fragments of page entries
 * from every stack's operations and from the built container into one list, which it passes to
 * each scoped host's filterObservers.
 */
package ellazo

import kotlin.Unit
import kotlin.jvm.functions.Function0

// Collects the fragments of all page entries and hands them to the scoped hosts
class ResultsCollector(@JvmField val owner: FragmentStackController) : Function0<Unit> {

    override fun invoke() {
        // Hooks run before any state is read, so changes they make to the stacks or the container
        // are seen in this same pass.
        for (hook in owner.preCollectHooks) {
            hook.run()
        }
        val stacks = owner.stackStates
        val menuFragments = ArrayList<BaseFragment>()
        for (stack in stacks.values) {
            val operations = stack.operations
            val stackFragments = ArrayList<BaseFragment>()
            for (operation in operations) {
                val entries = operation.resultsByContainer.values
                val operationFragments = ArrayList<BaseFragment>()
                for (entry in entries) {
                    // Entries of other kinds, and page entries with no fragment, are skipped.
                    val pageEntry = entry as? TalnolorNavigation.Entry.PageEntry
                    val frag = pageEntry?.fragment
                    if (frag != null) {
                        operationFragments.add(frag)
                    }
                }

                stackFragments.addAll(operationFragments)
            }

            menuFragments.addAll(stackFragments)
        }

        val containerFragments = ArrayList<BaseFragment>()
        for (entry in owner.builtContainer.resultsByContainer.values) {
            val pageEntry = entry as? TalnolorNavigation.Entry.PageEntry
            val fragment = pageEntry?.fragment
            if (fragment != null) {
                containerFragments.add(fragment)
            }
        }

        // Container fragments come first: container [A] plus stacks giving [B, C] yields [A, B,
        // C], and every host receives this one list instance.
        val allFragments = ArrayList(containerFragments + menuFragments)
        for (host in owner.scopedHosts) {
            host.filterObservers(allFragments)
        }
    }
}
