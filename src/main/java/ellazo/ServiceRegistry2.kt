/*
 * Loads every ServiceInterface implementation found by ServiceLoader into a fixed list when the
 * object is first used.
 */
package ellazo

import java.util.ServiceLoader

/**
 * Registry to obtain service instances.
 */
object ServiceRegistry2 {

    val services: List<ServiceInterface> = ServiceLoader
        .load(
            ServiceInterface::class.java,
            ServiceInterface::class.java.classLoader,
        ).toList()
}
