/*
 * Serializable settings holding a base package, an offline-only flag and optional zoom bounds.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be left out of the input when decoding.
 */
@Serializable
data class OfflineSupport(
    var basePackage: String,

    val isOnlyOffline: Boolean = false,

    override var minZoomlevel: Int? = null,

    override var maxZoomlevel: Int? = null,

    ) : Zoomable
