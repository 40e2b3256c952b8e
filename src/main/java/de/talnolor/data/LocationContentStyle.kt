/*
 * Serializable style pairing one of three content templates with free-form string properties keyed
 * by name.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

@Serializable
class LocationContentStyle(
        val template: Template,
        val properties: HashMap<String, String>
) {
    enum class Template {
        BOOKEE,
        STATION,
        POI
    }
}
