/*
 * Supplies the empty creation extras through a producer that takes no arguments.
 */
package ellazo

import androidx.lifecycle.viewmodel.CreationExtras

object EmptyCreationExtrasProducer : () -> Any {
    /**
     * Every call returns the same shared Empty object.
     */
    override fun invoke(): Any = CreationExtras.Empty
}
