package ellazo

/**
 * The [ObservableValue] under the name the request profile storage and its tasks use.
 */
open class ob4<T> : ObservableValue<T> {
    constructor() : super()

    constructor(value: T) : super(value)
}
