/*
 * Names screen style variants in an enum whose sole value is Plain.
 */
package ellazo

object ScreenStyle {
    enum class Variant { Plain }
}
