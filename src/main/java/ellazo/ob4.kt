package ellazo

open class ob4<T> : ObservableValue<T> {
    constructor() : super()

    constructor(value: T) : super(value)
}
