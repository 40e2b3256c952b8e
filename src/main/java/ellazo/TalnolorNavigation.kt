package ellazo

/**
 * Base of the main activity's navigation. A queued stack change records one [Entry] per container;
 * a screen provider hands on its screen as a [Target].
 */
interface TalnolorNavigation {

    sealed class Target {
        class Screen(@JvmField val fragment: BaseFragment) : Target()
    }

    sealed class Entry {
        data class PageEntry(@JvmField val fragment: BaseFragment) : Entry()

        object Hidden : Entry()
    }
}
