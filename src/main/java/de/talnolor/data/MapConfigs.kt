/*
 * Returns the first config whose tags include the given tag, or null if none.
 */
package de.talnolor.data

import de.talnolor.proguard.KeepFields
import java.util.LinkedList

@KeepFields
class MapConfigs(private val configs: LinkedList<MapConfig>) {
	fun findByTag(tag: String): MapConfig? = configs.find { it.tags.contains(tag) }
}
