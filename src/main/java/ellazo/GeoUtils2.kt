/*
 * Groups a TreeSet supplier, a logger factory and a Mercator latitude helper.
 */
package ellazo

import java.util.TreeSet
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.tan

class GeoUtils2 : qk4 {
    /**
     * Each call returns a new, empty TreeSet.
     */
    override fun c(): Any {
        return TreeSet<Any>()
    }

    companion object {
        @JvmStatic
        fun createLogger(name: String): sw3 {
            val logger: sw3 = tw3.d(name)
            return logger
        }

        // Mercator projection of a latitude given in radians
        @JvmStatic
        fun mercatorY(d: Double): Double {
            // Computes ln(tan(π/4 + φ/2)); for example φ = 0 gives ln(tan(π/4)) = ln 1 = 0.
            return ln(tan(d * 0.5 + PI * 0.25))
        }
    }
}
