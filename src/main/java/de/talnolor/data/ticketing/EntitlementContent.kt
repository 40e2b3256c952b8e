/*
 * Room table entitlementContent with one serializable row per entitlement, keyed by entitlementId
 * and holding its value string.
 */
package de.talnolor.data.ticketing

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

@Entity(tableName = "entitlementContent")
@Serializable
data class EntitlementContent(
    @PrimaryKey
    val entitlementId: String,
    val value: String
)
