/*
 * Holds one shared log tag built through WorkLogger's prefixing helper.
 */
package ellazo

object BatteryLogTag {
    val TAG: String = WorkLogger.tagWithPrefix("BatteryChrgTracker")
}
