package ellazo

/**
 * A screen of the push editor that keeps its view models in a named scope and hands that scope on
 * (as the "ScopedViewModels.scopeName" argument) to the screens it opens: the interval editor
 * ([ClickActionHandler] 0) and the repeat days ([ClickDispatcher2] 1).
 */
abstract class ScopedOwner : BaseFragment() {
    abstract val scopeName: String
}
