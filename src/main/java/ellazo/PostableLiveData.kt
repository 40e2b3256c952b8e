package ellazo

/**
 * The [ObservableValue] that view models and repositories post their state to.
 */
open class PostableLiveData<T> : ObservableValue<T> {
    constructor() : super()

    constructor(value: T) : super(value)
}
