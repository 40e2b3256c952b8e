package ellazo

import de.talnolor.app.dataflow.scopedViewModelProvider

/**
 * A screen of the push editor that keeps its view models in a named scope and hands that scope on
 * (as the "ScopedViewModels.scopeName" argument) to the screens it opens: the interval editor
 * ([ClickActionHandler] 0) and the repeat days ([ClickDispatcher2] 1).
 */
abstract class ScopedOwner : BaseFragment() {
    abstract val scopeName: String

    /** The push editor's model in this screen's scope: the subscription being edited. */
    val viewModel: PushEditViewModel by lazy {
        scopedViewModelProvider(requireActivity(), this, scopeName).get(PushEditViewModel::class.java)
    }

    /** Request key under which the screen reports that its task is done and it closed; none by default. */
    @JvmField
    var resultKey: String? = null

    /**
     * First-notice delays (minutes) that the push delay picker lists ([FilterClickListener]); a pick is one of them.
     */
    @JvmField
    val delayTimes: MutableList<Int> = ArrayList()

    companion object {
        /** The class's stability marker, which the code reads and does not use. */
        @JvmField
        val stable: Int = 0
    }
}
