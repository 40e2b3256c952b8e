package ellazo

import androidx.fragment.app.FragmentManager

/**
 * The containers of the main activity and the entry that each shows now.
 */
class FragmentContainerManager(
    val fragmentManager: FragmentManager,
    val containers: Map<Navigator.Container, ContainerConfig>
) {
    val states = LinkedHashMap<Navigator.Container, TalnolorNavigation.Entry>()
}
