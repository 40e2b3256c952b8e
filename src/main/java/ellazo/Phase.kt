/*
 * Named phase whose string form wraps the name, for example Phase('load').
 */
package ellazo

class Phase(val phaseName: String) {
    override fun toString(): String {
        return "Phase('$phaseName')"
    }
}
