/*
 * Serializable category record referenced by TrmPoi, with an optional logo reference.
 */
package com.siemens.sdk.flow.poi.data

import java.io.Serializable

data class TrmPoiCategory(
    val id: Int,
    val description: String,
    val mainCategoryName: String,
    val name: String,
    val params: String,
    val status: Int,
    val logoRef: String?
) : Serializable
