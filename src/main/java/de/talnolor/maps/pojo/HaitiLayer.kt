/*
 * Defines a mutable layer where only the id is required and every other setting defaults to null
 * or false; @JvmOverloads lets Java callers omit trailing arguments.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable

/**
 * HaitiLayerSerializer handles serialization in place of the generated serializer.
 */
@Serializable(with = HaitiLayerSerializer::class)
data class HaitiLayer @JvmOverloads constructor(
  override var id: String,
  override var url: String? = null,
  override var retinaUrl: String? = null,
  override var hosts: String? = null,
  override var onlyOnline: Boolean = false,
  override var boundingBox: BoundingBox? = null,
  override var boundingBoxMax: BoundingBox? = null,
  override var notice: String? = null,
  override var alpha: Int? = null,
  override var minZoomlevel: Int? = null,
  override var maxZoomlevel: Int? = null
) : BaseHaitiLayer()
