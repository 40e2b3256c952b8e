package ellazo

/**
 * An activity whose screens its [FragmentStackController] navigates.
 */
interface FragmentStackHost {
    val stackController: FragmentStackController
}
