package ellazo

import kotlin.Unit

/**
 * Sets the entries that the containers show below every stack.
 */
typealias ContainerBuilder = StackOperationBuilder.() -> Unit
