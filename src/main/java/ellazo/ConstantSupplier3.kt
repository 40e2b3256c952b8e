package ellazo

import kotlin.jvm.internal.Lambda

/**
 * Function without arguments that always returns [value].
 */
class ConstantSupplier3(val value: Any?) : Lambda<Any?>(0), Function0<Any?> {
  /**
   * Returns the value given at construction on every call.
   */
  override fun invoke() = value
}
